/*
 * Callback that receives the list position of a tapped sell item.
 */
package com.melrolio.kingdom.activity.building.marketplace;

public interface SellItemClickListener {
    public void onSellItemClick(int position);
}
