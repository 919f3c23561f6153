package com.melrolio.kingdom.activity.building.marketplace;

/**
 * Receives the position of a row clicked in the player's own market listings.
 */
public interface MyItemClickCallback {
    public void onMyItemClick(int position);
}
