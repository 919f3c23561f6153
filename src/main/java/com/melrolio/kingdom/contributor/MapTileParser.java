/*
 * Parses a map reply into a 7 by 7 MapGrid. It appends 49 empty MapListItems, then reads seven
 * tokens per cell (x, y, title, level, kingdom, id, ally) and writes them into those cells.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.activity.map.MapListItem;

import java.util.Iterator;

class MapTileParser implements ResponseHandler {

	@Override
	public void fillData(Iterator<String> iterator,
			com.melrolio.kingdom.contributor.net.response.Response info, Object... arg) {

		parseMapTiles(iterator, (com.melrolio.kingdom.contributor.data.model.MapGrid) info, arg);
	}

	public void parseMapTiles(Iterator<String> iterator,
			com.melrolio.kingdom.contributor.data.model.MapGrid map, Object... arg) {
		
		// create list elements 
		for (int k = 0; k < 7 * 7; ++k) {
			map.cells.add(new MapListItem());
		}

		// The first seven records fill indices 0, 7, ..., 42 and the next seven fill 1, 8, ...,
		// 43. For example, n = 1 and m = 14 writes index 15. The reply needs 343 tokens in all; a
		// shorter one makes iterator.next throw.
		for (int n = 0; n < 7; ++n) {
			for (int m = 0; m < 7 * 7; m += 7) {

				int posX = Integer.valueOf(iterator.next());
				int posY = Integer.valueOf(iterator.next());
				String title = iterator.next();
				// A lone "#" marks an empty text field and is turned into the empty string; the
				// same rule applies to kingdom and ally.
				if (title.compareTo("#") == 0) {
					title = "";
				}
				int level = Integer.valueOf(iterator.next());
				String kingdom = iterator.next();
				if (kingdom.compareTo("#") == 0) {
					kingdom = "";
				}
				int id = Integer.valueOf(iterator.next());
				String ally = iterator.next();
				if (ally.compareTo("#") == 0) {
					ally = "";
				}
				// The items were appended above, so get(n + m) sets a cell in place rather than
				// adding one.
				map.cells.get(n + m).set(posX, posY, title, level, kingdom, id, ally);
			}
		}

	}

	@Override
	public void describeError(Iterator<String> iterator,
			com.melrolio.kingdom.contributor.net.response.Response info, Object... arg) {

		setErrorText(iterator, (com.melrolio.kingdom.contributor.data.model.MapGrid) info, arg);
	}

	public void setErrorText(Iterator<String> iterator,
			com.melrolio.kingdom.contributor.data.model.MapGrid map, Object... arg) {
		
		map.message = RequestHelper.buildErrorMessage(map.code);
	}

}
