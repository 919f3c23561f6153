/*
 * Sends static requests for city lists, named lookups, harvesting and rankings. Each method builds
 * a body from a request number, the logged-in username and its arguments, and posts it through
 * RequestHelper. It then creates an empty result object and lets RequestHelper.parseResponse fill
 * it with the matching shared handler before returning it. Only fetchCityList reads GameState,
 * sending the current position.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.data.model.MapData;
import com.melrolio.kingdom.contributor.net.protocol.RankListResponse;
import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

public class ServerQuery {
	
	/**
	 * The four handlers are created once with the class and reused by every call of their method.
	 */
	private static ResponseHandler dataHandler = new DataHandler();	
	private static ResponseHandler listHandler = new RankInfoHandler();
	private static ResponseHandler harvestHandler = new HarvestHandler();
	private static ResponseHandler rankListHandler = new RankListHandler();
	
	public static MapData fetchCityList() {
		Iterator<String> it = RequestHelper.postToServer(
				RequestHelper.buildRequestBody(
						212, 
						LoginManager.getUsername(), 
						GameState.getCurrentPosition().positionX,
						GameState.getCurrentPosition().positionY));
		// A new MapData is made on every call, and the filled object goes straight to the caller.
		MapData data = new MapData();
		RequestHelper.parseResponse(data, it, dataHandler);
		return data;
	}
	
	public static Response fetchByName(String name, int rank) {
		Iterator<String> it = RequestHelper.postToServer(
				RequestHelper.buildRequestBody(
						220, 
						LoginManager.getUsername(), 
						name,
						rank));
		// The name and rank are sent exactly as given; RankInfoHandler decodes the reply into this
		// plain Response.
		Response response = new Response();
		RequestHelper.parseResponse(response, it, listHandler);
		return response;
	}

	/**
	 * Request 610: ends the gathering action with this id; the reply holds the food gathered.
	 */
	public static Response harvest(String id) {
		Iterator<String> it = RequestHelper.postToServer(
				RequestHelper.buildRequestBody(610, LoginManager.getUsername(), id));
		Response response = new Response();
		RequestHelper.parseResponse(response, it, harvestHandler);
		return response;
	}

	/**
	 * Request 236: one page of the ranking of the given type, 25 entries a page.
	 */
	public static RankListResponse fetchRankList(int type, int page) {
		Iterator<String> it = RequestHelper.postToServer(
				RequestHelper.buildRequestBody(
						236,
						LoginManager.getUsername(),
						type,
						page));
		RankListResponse response = new RankListResponse();
		RequestHelper.parseResponse(response, it, rankListHandler);
		return response;
	}

}
