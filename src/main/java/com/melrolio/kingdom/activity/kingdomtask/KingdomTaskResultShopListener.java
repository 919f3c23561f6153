/*
 * Dialog button for response 66; it shows the progress indicator and asks GameState to open screen
 * 37, the same as KingdomTaskShopListener.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.view.View;

import com.melrolio.kingdom.contributor.GameState;

class KingdomTaskResultShopListener implements View.OnClickListener {

    final KingdomTaskResultCallback callback;

    KingdomTaskResultShopListener(KingdomTaskResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.activity.getProgressIndicator().show();
        GameState.openScreen(37);
    }
}
