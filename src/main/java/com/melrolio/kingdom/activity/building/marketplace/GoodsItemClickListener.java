/*
 * Click handler for a goods row that forwards the row's position, fixed at construction, to
 * GoodsClickCallback.openBuyConfirm.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.view.View;

class GoodsItemClickListener implements View.OnClickListener {
    final MarketGoodsListItemView view;
    private final GoodsClickCallback listener;
    /**
     * Fixed at construction, so it only stays correct if a new listener is created each time the
     * row is rebound.
     */
    private final int position;

    GoodsItemClickListener(MarketGoodsListItemView marketGoodsListItemView, GoodsClickCallback listener, int position) {
        this.view = marketGoodsListItemView;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener.openBuyConfirm(position);
    }
}
