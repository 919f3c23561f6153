/*
 * Callback for a buy tap on a shop row, given the row's adapter position.
 */
package com.melrolio.kingdom.activity.shop;

public interface ShopItemClickListener {
	public void onItemClick(int position);
}
