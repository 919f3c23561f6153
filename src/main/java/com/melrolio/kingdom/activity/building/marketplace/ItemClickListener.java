/*
 * Forwards a sell button click to SellItemClickListener.onSellItemClick with the row position
 * captured when MarketSellListItemView.setListeners created it.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final MarketSellListItemView view;
    private final SellItemClickListener listener;
    /**
     * Fixed for each listener; setListeners creates a fresh one on every call.
     */
    private final int position;

    ItemClickListener(MarketSellListItemView marketSellListItemView, SellItemClickListener listener, int position) {
        this.view = marketSellListItemView;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener.onSellItemClick(position);
    }
}
