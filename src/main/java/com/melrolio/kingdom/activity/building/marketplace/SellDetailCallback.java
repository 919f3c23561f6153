/*
 * Handles the sale response on MarketSellDetailActivity. For request 82 it requests a game state
 * refresh, fetches the pending listings again, and shows the server message with a listener that
 * closes the screen.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.TreasureHelper;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.task.market.PendingListTask;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

class SellDetailCallback extends RequestCallback {
    final MarketSellDetailActivity activity;

    SellDetailCallback(MarketSellDetailActivity marketSellDetailActivity, MessageDialogHost messageDialogHost, ProgressHost progressHost) {
        super(messageDialogHost, progressHost);
        this.activity = marketSellDetailActivity;
    }

    @Override
    public void onResponse(int request, Response msg) {
        switch (request) {
            case 82:
                // The refresh flag depends on whether the sold item's type is in the special set;
                // currentItem is static on the activity.
                if (TreasureHelper.isSpecialSet(MarketSellDetailActivity.currentItem.type)) {
                    GameState.requestRefresh(1);
                } else {
                    GameState.requestRefresh(32);
                }
                // Started with no callback, unlike the 129 requests made from the own-listings
                // screen.
                new PendingListTask(null, 129).execute();
                activity.showMessageDialog(msg.message, new SellDetailFinishListener(this));
                break;
        }
    }
}
