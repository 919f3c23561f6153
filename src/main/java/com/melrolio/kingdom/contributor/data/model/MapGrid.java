package com.melrolio.kingdom.contributor.data.model;

import java.util.ArrayList;
import java.util.List;

import com.melrolio.kingdom.activity.map.MapListItem;
import com.melrolio.kingdom.contributor.net.response.Response;

/**
 * A block of map cells (201) around a position, row by row.
 */
public class MapGrid extends Response {
	public final int gridSize;
	public final List<MapListItem> cells = new ArrayList<MapListItem>();

	public MapGrid(int gridSize) {
		this.gridSize = gridSize;
	}
}
