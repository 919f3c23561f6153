package com.melrolio.kingdom.activity.building.marketplace;

import android.view.View;

import com.melrolio.kingdom.task.SellPriceTask;

class SellClickListener implements View.OnClickListener {
    final MarketSellDetailActivity activity;
    private final int itemId;
    private final double price;

    SellClickListener(MarketSellDetailActivity activitty_, int itemId_, double price_) {
        activity = activitty_;
        itemId = itemId_;
        price = price_;
    }

    @Override
    public void onClick(View v) {
        activity.getProgressIndicator().show();
        // Sends the shared MarketSellDetailActivity.currentItem type, then this listener's itemId
        // and price, in that order. requestCallback receives the result as request 82.
        new SellPriceTask(activity.requestCallback, 82)
                .execute(MarketSellDetailActivity.currentItem.type, itemId, price);

    }
}
