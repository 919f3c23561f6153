/*
 * Click listener for one shop row's buy button, holding the row position it was created with.
 */
package com.melrolio.kingdom.activity.shop;

import android.view.View;

class ShopItemButtonListener implements View.OnClickListener {
	final ShopListItemView itemView;
	private final ShopItemClickListener listener;
	private final int position;
	ShopItemButtonListener(ShopListItemView itemView, ShopItemClickListener listener, int position){
		this.itemView = itemView;
		this.listener = listener;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		// Forwards that stored position rather than looking it up, so a reused row must bind a new
		// listener.
		listener.onItemClick(position);
	}
}
