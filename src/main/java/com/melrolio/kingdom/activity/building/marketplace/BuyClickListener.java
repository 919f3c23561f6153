/*
 * Reloads the market page that the goods list last requested for its current market type, showing
 * the progress indicator first. It is passed as the listener of the purchase result dialog.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.view.View;

import com.melrolio.kingdom.task.market.MarketListTask;

class BuyClickListener implements View.OnClickListener {
    final GoodsListCallback callback;

    BuyClickListener(GoodsListCallback goodsListCallback) {
        this.callback = goodsListCallback;
    }

    @Override
    public void onClick(View v) {
        callback.list.getProgressIndicator().show();
        // Request code 54 sends the response to the page-handling branch of GoodsListCallback.
        new MarketListTask(callback.list.requestCallback, 54)
                .execute(callback.list.marketType, callback.list.requestedPage);
    }
}
