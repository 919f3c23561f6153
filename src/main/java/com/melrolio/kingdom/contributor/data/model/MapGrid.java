package com.melrolio.kingdom.contributor.data.model;

import java.util.ArrayList;

import com.melrolio.kingdom.activity.map.MapListItem;
import com.melrolio.kingdom.contributor.net.response.Response;

/**
 * A block of map cells (201) around a position, row by row (cell = column + 7 * row).
 */
public class MapGrid extends Response {
	public final int gridSize;
	public final ArrayList<MapListItem> cells = new ArrayList<MapListItem>();

	public MapGrid(int gridSize) {
		this.gridSize = gridSize;
	}
}
