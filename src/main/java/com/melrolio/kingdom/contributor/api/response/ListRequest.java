/*
 * Carries a reply's market sell items: an empty list until setItems stores the given list itself,
 * which getItems then returns as it is.
 */
package com.melrolio.kingdom.contributor.api.response;

import java.util.ArrayList;

import com.melrolio.kingdom.activity.building.marketplace.MarketSellItem;
import com.melrolio.kingdom.contributor.net.response.Response;

/**
 * A reply listing market sell items.
 */
public class ListRequest extends Response {
	private ArrayList<MarketSellItem> items = new ArrayList<MarketSellItem>();

	public void setItems(ArrayList<MarketSellItem> items) {
		this.items = items;
	}

	public ArrayList<MarketSellItem> getItems() {
		return items;
	}
}
