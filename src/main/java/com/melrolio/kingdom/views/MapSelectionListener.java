/*
 * Callback interface that receives the MapListItem passed to onSelect.
 */
package com.melrolio.kingdom.views;

import com.melrolio.kingdom.activity.map.MapListItem;

public interface MapSelectionListener {
	public void onSelect(MapListItem item);
}
