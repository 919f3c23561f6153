/*
 * MarketGoodsList implements it to open the buy confirm for that position's goods.
 */
package com.melrolio.kingdom.activity.building.marketplace;

public interface GoodsClickCallback {
    public void openBuyConfirm(int position);
}
