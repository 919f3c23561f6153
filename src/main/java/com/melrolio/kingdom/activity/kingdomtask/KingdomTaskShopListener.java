/*
 * Dialog button for response 65; it shows the progress indicator and opens screen 37 through
 * GameState, the same as KingdomTaskResultShopListener.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.view.View;

import com.melrolio.kingdom.contributor.GameState;

class KingdomTaskShopListener implements View.OnClickListener {

    final KingdomTaskLoadCallback callback;

    KingdomTaskShopListener(KingdomTaskLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.activity.getProgressIndicator().show();
        GameState.openScreen(37);
    }
}
