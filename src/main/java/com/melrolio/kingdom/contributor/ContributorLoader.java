/*
 * Sends two unrelated requests, each with its own handler that writes only a message into a plain
 * Response. loadNearby sends the current city's X and Y from GameState plus a template number.
 * loadDetail sends one id.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

public class ContributorLoader {
	private static ResponseHandler defaultHandler = new ServerErrorHandler();
	private static ResponseHandler detailHandler = new TaskErrorHandler();

	/**
	 * GameState.getCity() must return a city, since its position is read twice.
	 */
	public static Response loadNearby(int template) {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(204, LoginManager.getUsername(),
				Integer.valueOf(GameState.getCity().positionX), Integer.valueOf(GameState.getCity().positionY), Integer.valueOf(template)));
		Response task = new Response();
		RequestHelper.parseResponse(task, rawData, defaultHandler);
		return task;
	}

	/**
	 * Error codes 2300 to 2302 get their own strings. TaskErrorHandler leaves any other code's
	 * message unchanged.
	 */
	public static Response loadDetail(int id) {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(230, LoginManager.getUsername(),
				Integer.valueOf(id)));
		Response task = new Response();
		RequestHelper.parseResponse(task, rawData, detailHandler);
		return task;
	}
}
