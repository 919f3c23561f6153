/*
 * Holds one good offered for sale: its type, base price, allowed price range and a count.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import com.melrolio.kingdom.contributor.GameState;

public class MarketSellItem {
    public int type;

    public double basePrice;

    public double priceLow;

    public double priceHigh;

    public int count;

    public MarketSellItem(int type, double priceLow, double priceHigh, double basePrice) {
        this.type = type;
        this.basePrice = basePrice;
        // Only the range bounds pass through GameState.roundPrice; basePrice is kept as given.
        this.priceLow = GameState.roundPrice(priceLow);
        this.priceHigh = GameState.roundPrice(priceHigh);
        this.count = 0;
    }
}
