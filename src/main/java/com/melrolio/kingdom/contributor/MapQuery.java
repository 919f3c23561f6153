/*
 * Sends map requests to the game server. Each method builds a request body from a request number,
 * the logged-in username and its arguments, posts it, and lets RequestHelper.parseResponse fill a
 * freshly made result object through one of three shared handlers. Cell lookups return a plain
 * Response whose message the handler sets. Grid lookups return a MapGrid that MapTileParser fills
 * with 49 cells.
 */
package com.melrolio.kingdom.contributor;

import java.util.Iterator;

public class MapQuery {

	/**
	 * This handler casts its result to MapGrid, so it is paired only with MapGrid objects, as in
	 * the two grid methods.
	 */
	private static ResponseHandler mapHandler = new MapTileParser();
	private static ResponseHandler textHandler = new StateTextHandler();
	private static ResponseHandler cellHandler = new ResultTextHandler();

	public static com.melrolio.kingdom.contributor.net.response.Response fetchCellInfo(
			int posX, int posY, int mapX, int mapY) {

		Iterator<String> it = RequestHelper.postToServer(RequestHelper
				.buildRequestBody(254, LoginManager
						.getUsername(), posX, posY, mapX, mapY));

		com.melrolio.kingdom.contributor.net.response.Response result = new com.melrolio.kingdom.contributor.net.response.Response();
		RequestHelper.parseResponse(result, it, cellHandler);
		return result;
	}

	public static com.melrolio.kingdom.contributor.net.response.Response fetchCellByName(
			int grid, int city, String name) {

		// The player's current position from GameState goes before the grid, city and name tokens.
		Iterator<String> it = RequestHelper.postToServer(RequestHelper
				.buildRequestBody(237, LoginManager
						.getUsername(), GameState.getCurrentPosition().positionX,
						GameState.getCurrentPosition().positionY, grid, city, name));

		com.melrolio.kingdom.contributor.net.response.Response res = new com.melrolio.kingdom.contributor.net.response.Response();
		RequestHelper.parseResponse(res, it, textHandler);
		return res;
	}

	public static com.melrolio.kingdom.contributor.data.model.MapGrid fetchMapGrid(
			int posX, int posY, int gridSize) {

		Iterator<String> it = RequestHelper
				.postToServer(RequestHelper
						.buildRequestBody(201, LoginManager
								.getUsername(), posX, posY));

		com.melrolio.kingdom.contributor.data.model.MapGrid grid = new com.melrolio.kingdom.contributor.data.model.MapGrid(
				gridSize);
		RequestHelper.parseResponse(grid, it, mapHandler);
		
		return grid;
	}

	public static com.melrolio.kingdom.contributor.data.model.MapGrid fetchMapGridByName(
			String name, int gridSize) {

		// Uses the same request number as fetchMapGrid, but sends zero coordinates followed by a
		// name.
		Iterator<String> it = RequestHelper.postToServer(RequestHelper
				.buildRequestBody(201, LoginManager
						.getUsername(), 0, 0, name));

		com.melrolio.kingdom.contributor.data.model.MapGrid grid = new com.melrolio.kingdom.contributor.data.model.MapGrid(
				gridSize);

		RequestHelper.parseResponse(grid, it, mapHandler);

		return grid;
	}

}
