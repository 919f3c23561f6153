/*
 * Static client calls for world, general and map requests. Each method builds a request body from
 * a numeric request id, the logged-in username and its arguments, posts it with RequestHelper, and
 * passes the returned token iterator, a fresh Response and a shared handler to
 * RequestHelper.parseResponse. The handlers keep no fields, so one instance of each is held in a
 * private static field. StateLoadHandler sets the initialized flag, which isInitialized reports.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

public class BuildingService {
	/**
	 * Package-visible so StateLoadHandler can write it; that handler sets it only as the last step
	 * of reading a world-state reply.
	 */
	static boolean initialized = false;

	public static boolean isInitialized()
	{
		return initialized;
	}

	public static Response fetchWorldState() {
		// Request 222 carries only the username; StateLoadHandler writes the reply into
		// GameState's player rather than into the Response.
		Iterator it = RequestHelper.postToServer(RequestHelper.buildRequestBody(222, LoginManager.getUsername()));
		Response response = new Response();
		RequestHelper.parseResponse(response, it, stateLoadHandler);
		return response;
	}

	/** Request 273: the points the general spends on defense, attack, strategy and logistics. */
	public static Response assignPoints(int defense, int attack, int strategy, int logistics) {
		// Values go into the body in defense, attack, strategy, logistics order, which matches the
		// parameter order.
		Iterator it = RequestHelper.postToServer(RequestHelper.buildRequestBody(273, LoginManager.getUsername(), defense, attack, strategy, logistics));
		Response response = new Response();
		RequestHelper.parseResponse(response, it, textHandler);
		return response;
	}

	/** Request 274: mode 2 gives back the points of the four stats, 1 those of the five skills. */
	public static Response resetPoints(int mode) {
		Iterator it = RequestHelper.postToServer(RequestHelper.buildRequestBody(274, LoginManager.getUsername(), mode));
		Response response = new Response();
		RequestHelper.parseResponse(response, it, textHandler);
		return response;
	}

	/** Request 275: raises one of the five skills (0 to 4) by a level; the reply holds the special points left. */
	public static Response upgradeSkill(int skill) {
		Iterator it = RequestHelper.postToServer(RequestHelper.buildRequestBody(275, LoginManager.getUsername(), skill));
		Response response = new Response();
		RequestHelper.parseResponse(response, it, textHandler);
		// When data stays null, the kingdom's specialPoints keep their old value. The cast expects
		// an Integer, so data of any other type throws ClassCastException.
		if (response.data != null) {
			GameState.getKingdom().specialPoints = (Integer) response.data;
		}
		return response;
	}
	
	public static Response fetchMapInfo(int startx, int starty, int specialX, int specialY) {
		// -1 lies outside 0 to 4, so all five flags are sent as 0 along with the given
		// coordinates.
		return fetchMapInfoDetailed(-1, startx, starty, specialX, specialY);
	}
	
	public static Response fetchMapInfoByIndex(int startIndex) {
		// All four coordinates are sent as 0, and only the flag at startIndex is set.
		return fetchMapInfoDetailed(startIndex, 0, 0, 0, 0);
	}	
	
	public static Response fetchMapInfoDetailed(int startIndex, int startx, int starty, int specialX, int specialY) {
		// At most one flag is set. For example, startIndex 2 sends flags 0,0,1,0,0, and an index
		// outside 0 to 4 sends all zeros.
		int[] flag = new int[5];
		if ((startIndex >= 0) && (startIndex < flag.length)) {
			flag[startIndex] = 1;
		}
		Iterator it = RequestHelper.postToServer(RequestHelper.buildRequestBody(223, LoginManager.getUsername(), flag[0], flag[1], flag[2], flag[3], flag[4], startx, starty, specialX, specialY));
		Response response = new Response();
		
		RequestHelper.parseResponse(response, it, mapInfoHandler);
		return response;
	}

	public static Response fetchCityInfo(int index) {
		Iterator it = RequestHelper.postToServer(RequestHelper.buildRequestBody(224, LoginManager.getUsername(), index));
		Response response = new Response();
		
		RequestHelper.parseResponse(response, it, cityInfoHandler);
		return response;
	}
	
	public static Response fetchUnitInfo(int index, int mode) {
		// mode comes before index in the body, the reverse of the parameter order. index is also
		// passed to UnitInfoReplyHandler, which reads it as parameters[0] to choose its message.
		Iterator it = RequestHelper.postToServer(RequestHelper.buildRequestBody(225, LoginManager.getUsername(), mode, index));
		Response response = new Response();
		
		RequestHelper.parseResponse(response, it, unitInfoHandler, index);
		return response;
	}
	
	public static Response fetchBuildingDetail(int buildId) {
		Iterator it = RequestHelper.postToServer(RequestHelper.buildRequestBody(238, LoginManager.getUsername(), buildId));
		Response response = new Response();
		
		RequestHelper.parseResponse(response, it, buildingDetailHandler);
		return response;
	}
	
	/**
	 * Shared by every call; none of these handlers has fields, so they can be reused across
	 * requests.
	 */
	private static ResponseHandler stateLoadHandler = new StateLoadHandler(); 
	private static ResponseHandler textHandler = new TextReplyHandler();
	private static ResponseHandler cityInfoHandler = new CityInfoReplyHandler();
	private static ResponseHandler mapInfoHandler = new MapInfoReplyHandler();
	private static ResponseHandler unitInfoHandler = new UnitInfoReplyHandler();
	private static ResponseHandler buildingDetailHandler = new BuildingDetailReplyHandler();
	
}
