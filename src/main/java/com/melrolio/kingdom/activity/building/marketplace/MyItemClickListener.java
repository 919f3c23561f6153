/*
 * Click handler for a row of the player's own listings that passes the position, fixed at
 * construction, to MyItemClickCallback.onMyItemClick.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.view.View;

class MyItemClickListener implements View.OnClickListener {
    final MarketMyListItemView view;
    private final MyItemClickCallback callback;
    private final int position;

    MyItemClickListener(MarketMyListItemView itemView, MyItemClickCallback callback, int position) {
        this.view = itemView;
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.onMyItemClick(position);
    }
}
