package com.melrolio.kingdom.contributor.api.response;

import java.util.ArrayList;

import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.data.ItemRecord;

/**
 * A reply listing item records (treasures, goods), in the order the server sent them.
 */
public class ItemRequest extends Response {
	private final ArrayList<ItemRecord> items = new ArrayList<ItemRecord>();

	public void addRecord(ItemRecord record) {
		items.add(record);
	}

	public ArrayList<ItemRecord> getItems() {
		return items;
	}
}
