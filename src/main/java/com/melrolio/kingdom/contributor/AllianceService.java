package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.net.response.ArmyResponse;
import com.melrolio.kingdom.contributor.net.response.ArrayResponse;
import com.melrolio.kingdom.contributor.protocol.response.GroupRecord;
import com.melrolio.kingdom.contributor.network.callback.ListResponse;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.data.ContributorCache;

import java.util.Iterator;

/**
 * Arguments are sent in the order given to buildRequestBody, and that order is the request format.
 * Every call builds a new response object and shares one static handler.
 */
public class AllianceService {
	/**
	 * CityListHandler and NotificationListHandler refill this cache from server replies. They lock
	 * the cache object and its mines list respectively, so readers must lock the same object.
	 */
	static ContributorCache cache = new ContributorCache();

	/**
	 * Field names do not match the handler types. To trace a request, find the field at its call
	 * site and go by the type it holds; for example, loadArmyList uses pairHandler, which is a
	 * MemberListParser.
	 */
	private static ResponseHandler armyHandler = new ArmyListHandler();
	private static ResponseHandler nameHandler = new EventDescriber();
	private static ResponseHandler teamHandler = new FlagDescriber();
	private static ResponseHandler tradeHandler = new FeedbackUnitParser();
	private static ResponseHandler rankHandler = new AllianceInfoParser();
	private static ResponseHandler pairHandler = new MemberListParser();
	private static ResponseHandler listHandler = new ItemListHandler();
	private static ResponseHandler stringHandler = new StatusHandler();
	private static ResponseHandler nameArgHandler = new ServerNameHandler();
	private static ResponseHandler statusHandler = new MarketStatusHandler();
	private static ResponseHandler resultHandler = new BuildingStatusHandler();
	private static ResponseHandler cityHandler = new CityListHandler();
	private static ResponseHandler countHandler = new TroopStatusHandler();
	private static ResponseHandler eventHandler = new ResourceStatusHandler();
	private static ResponseHandler itemHandler = new ItemStatusHandler();
	private static ResponseHandler marketHandler = new NotificationListHandler();
	private static ResponseHandler reportHandler = new MailStatusHandler();
	private static ResponseHandler noticeHandler = new StringResourceDescriber();
	private static ResponseHandler batchHandler = new ResultDescriber();
	private static ResponseHandler listHandler2 = new GroupDescriber();
	private static ResponseHandler recordHandler = new SubGroupDescriber();
	private static ResponseHandler statusListHandler = new ActionDescriber();
	private static ResponseHandler marketListHandler = new ItemDescriber();

	public static ArrayResponse loadArmyList(int index, int prompt) {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(213, LoginManager.getUsername(),
				Integer.valueOf(index), Integer.valueOf(prompt)));
		ArrayResponse task = new ArrayResponse();
		RequestHelper.parseResponse(task, rawData, pairHandler);
		return task;
	}

	/**
	 * The first argument is always sent as 0. ArmyListHandler parses the reply into task.entries.
	 */
	public static ArmyResponse loadArmyRoster(int heroId) {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(235, LoginManager.getUsername(),
				Integer.valueOf(0), Integer.valueOf(heroId)));
		ArmyResponse task = new ArmyResponse();
		RequestHelper.parseResponse(task, rawData, armyHandler);
		return task;
	}

	public static Response loadTroops(int flag, int type, int id, int troop, int count) {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(259, LoginManager.getUsername(),
				Integer.valueOf(flag), Integer.valueOf(type), Integer.valueOf(id), Integer.valueOf(troop), Integer.valueOf(count)));
		Response task = new Response();
		RequestHelper.parseResponse(task, rawData, reportHandler);
		return task;
	}

	/**
	 * The six arguments are followed by the current city coordinates, which are read at call time.
	 */
	public static Response loadFormation(int location, int cost, int count, int discount, int need, int charges) {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(264, LoginManager.getUsername(),
				Integer.valueOf(location), Integer.valueOf(cost), Integer.valueOf(count), Integer.valueOf(discount), Integer.valueOf(need), Integer.valueOf(charges),
						Integer.valueOf(GameState.getCity().positionX), Integer.valueOf(GameState.getCity().positionY)));
		Response task = new Response();
		RequestHelper.parseResponse(task, rawData, statusHandler);
		return task;
	}

	public static Response loadByName(String username) {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(216, LoginManager.getUsername(),
				username));
		Response task = new Response();
		RequestHelper.parseResponse(task, rawData, nameHandler);
		return task;
	}

	/**
	 * The alliance value is sent with the request and also passed to the handler as an extra
	 * argument.
	 */
	public static Response loadByNameLevel(String id, int alliance) {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(217, LoginManager.getUsername(),
				id, Integer.valueOf(alliance)));
		Response task = new Response();
		RequestHelper.parseResponse(task, rawData, stringHandler, Integer.valueOf(alliance));
		return task;
	}

	public static ContributorCache getCache() {
		return cache;
	}

	/**
	 * new Object[0] means no arguments are sent after the username.
	 */
	public static ListResponse loadTradeList() {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(232, LoginManager.getUsername(),
				new Object[0]));
		ListResponse task = new ListResponse();
		RequestHelper.parseResponse(task, rawData, tradeHandler);
		return task;
	}

	public static GroupRecord loadPairList(int id) {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(272, LoginManager.getUsername(),
				Integer.valueOf(id)));
		GroupRecord task = new GroupRecord();
		RequestHelper.parseResponse(task, rawData, listHandler2);
		return task;
	}

	/**
	 * This differs from loadRecord(String) below: it sends request 269 instead of 215 and returns
	 * a GroupRecord.
	 */
	public static GroupRecord loadRecord(String alliance, int np) {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(269, LoginManager.getUsername(),
				alliance, Integer.valueOf(np)));
		GroupRecord task = new GroupRecord();
		RequestHelper.parseResponse(task, rawData, recordHandler);
		return task;
	}

	public static Response loadCityEvents(int name, int kingdom) {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(263, LoginManager.getUsername(),
				Integer.valueOf(name), Integer.valueOf(kingdom)));
		Response task = new Response();
		RequestHelper.parseResponse(task, rawData, resultHandler);
		return task;
	}

	/**
	 * The world value is sent first and is also passed to the handler as an extra argument.
	 */
	public static Response loadBatch(int world, int location, int emblen, int nick, int temp) {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(267, LoginManager.getUsername(),
				Integer.valueOf(world), Integer.valueOf(location), Integer.valueOf(emblen), Integer.valueOf(nick), Integer.valueOf(temp)));
		Response task = new Response();
		RequestHelper.parseResponse(task, rawData, batchHandler, Integer.valueOf(world));
		return task;
	}

	public static Response loadRecord(String type) {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(215, LoginManager.getUsername(),
				type));
		Response task = new Response();
		RequestHelper.parseResponse(task, rawData, teamHandler);
		return task;
	}

	public static Response loadRanking() {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(257,
				LoginManager.getUsername(), new Object[0]));
		Response task = new Response();
		RequestHelper.parseResponse(task, rawData, rankHandler);
		return task;
	}

	public static Response loadMarket(int heroId) {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(260, LoginManager.getUsername(),
				Integer.valueOf(heroId)));
		Response task = new Response();
		RequestHelper.parseResponse(task, rawData, marketListHandler);
		return task;
	}

	public static Response loadCounts(int index, int positionId) {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(276, LoginManager.getUsername(),
				Integer.valueOf(index), Integer.valueOf(positionId)));
		Response task = new Response();
		RequestHelper.parseResponse(task, rawData, countHandler);
		return task;
	}

	/**
	 * The city name is sent and is also passed to the handler as an extra argument.
	 */
	public static Response loadNamed(String cityName) {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(234, LoginManager.getUsername(),
				cityName));
		Response task = new Response();
		RequestHelper.parseResponse(task, rawData, nameArgHandler, cityName);
		return task;
	}

	public static ListResponse loadAllianceList() {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(233, LoginManager.getUsername(),
				new Object[0]));
		ListResponse task = new ListResponse();
		RequestHelper.parseResponse(task, rawData, listHandler);
		return task;
	}

	/**
	 * CityListHandler writes the parsed cities into the shared cache and clears the old entries
	 * first; it sets no message on success.
	 */
	public static Response loadCityList() {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(258, LoginManager.getUsername(),
				new Object[0]));
		Response task = new Response();
		RequestHelper.parseResponse(task, rawData, cityHandler);
		return task;
	}

	/**
	 * ResourceStatusHandler gives every failure a fixed message, never a code-based one.
	 */
	public static Response loadEvents() {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(271, LoginManager.getUsername(),
				new Object[0]));
		Response task = new Response();
		RequestHelper.parseResponse(task, rawData, eventHandler);
		return task;
	}

	/**
	 * NotificationListHandler replaces the cache's mines list rather than filling the response.
	 */
	public static Response loadMarketData() {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(265, LoginManager.getUsername(),
				new Object[0]));
		Response task = new Response();
		RequestHelper.parseResponse(task, rawData, marketHandler);
		return task;
	}

	public static Response loadNotices() {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(270, LoginManager.getUsername(),
				new Object[0]));
		Response task = new Response();
		RequestHelper.parseResponse(task, rawData, noticeHandler);
		return task;
	}

	public static GroupRecord loadStatusList() {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(262, LoginManager.getUsername(),
				new Object[0]));
		GroupRecord task = new GroupRecord();
		RequestHelper.parseResponse(task, rawData, statusListHandler);
		return task;
	}

}
