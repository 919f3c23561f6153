/*
 * Closes the purchase screen once its result dialog is dismissed. It first calls
 * GameState.requestRefresh(33), then finishes the BuyTreasureActivity reached through the owning
 * handler.
 */
package com.melrolio.kingdom.activity.treasure;

import android.view.View;

import com.melrolio.kingdom.contributor.GameState;

class CloseBuyTreasureListener implements View.OnClickListener {

    final BuyTreasureResponseHandler handler;

    CloseBuyTreasureListener(BuyTreasureResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        GameState.requestRefresh(33);
        handler.activity.finish();
    }
}
