/*
 * Sends the alliance and alliance-mine requests, one static method per request, each doing one
 * blocking round trip. Every method builds a body from an opcode, the logged-in username and its
 * own arguments in a fixed order, posts it with RequestHelper.postToServer, creates an empty
 * result object, and hands result, reply tokens and one of the static handlers to
 * RequestHelper.parseResponse. The handlers' fillData and describeError write fields or a message
 * into that result. CityListHandler and NotificationListHandler also rebuild lists inside the
 * shared static cache, which callers read through getCache after loadTrainingTasks or loadMines
 * returns.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.net.response.ArmyResponse;
import com.melrolio.kingdom.contributor.net.response.ArrayResponse;
import com.melrolio.kingdom.contributor.protocol.response.GroupRecord;
import com.melrolio.kingdom.contributor.network.callback.ListResponse;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.data.ContributorCache;

import java.util.Iterator;

public class AllianceService {
	/**
	 * Shared by all callers and package-visible, so handlers can write into it directly.
	 * CityListHandler locks this object while replacing the city entries, but
	 * NotificationListHandler locks the list returned by getMines(). A reader must lock the same
	 * object as the writer of the list it reads.
	 */
	static ContributorCache cache = new ContributorCache();

	/**
	 * Each field is named by the request whose reply it parses; for example, loadAllianceLog (213)
	 * uses allianceLogHandler, which is a MemberListParser. itemUseHandler (codes 2680 to 2683, a
	 * request 268) is used by no method here.
	 */
	private static ResponseHandler allianceListHandler = new ArmyListHandler();
	private static ResponseHandler joinHandler = new EventDescriber();
	private static ResponseHandler createHandler = new FlagDescriber();
	private static ResponseHandler contributionsHandler = new FeedbackUnitParser();
	private static ResponseHandler allianceInfoHandler = new AllianceInfoParser();
	private static ResponseHandler allianceLogHandler = new MemberListParser();
	private static ResponseHandler membersHandler = new ItemListHandler();
	private static ResponseHandler roleHandler = new StatusHandler();
	private static ResponseHandler introHandler = new ServerNameHandler();
	/**
	 * On success it sets a fixed message. For error code 2 it uses the next reply token as the
	 * message text.
	 */
	private static ResponseHandler donationHandler = new MarketStatusHandler();
	/**
	 * On success it sets a fixed message. Codes 2630 to 2635 each get their own string.
	 */
	private static ResponseHandler trainHandler = new BuildingStatusHandler();
	/**
	 * Writes the parsed tasks into the cache, not into the result.
	 */
	private static ResponseHandler trainingTasksHandler = new CityListHandler();
	/**
	 * On success it formats the first reply token, as an integer, into the message.
	 */
	private static ResponseHandler buyHandler = new TroopStatusHandler();
	/**
	 * Every error except 2710 gets the same fixed string.
	 */
	private static ResponseHandler battleHandler = new ResourceStatusHandler();
	private static ResponseHandler itemUseHandler = new ItemStatusHandler();
	/**
	 * Replaces cache.getMines() with the parsed mine list.
	 */
	private static ResponseHandler minesHandler = new NotificationListHandler();
	/**
	 * Maps codes 2590 to 2596.
	 */
	private static ResponseHandler dispatchHandler = new MailStatusHandler();
	private static ResponseHandler recallHandler = new StringResourceDescriber();
	private static ResponseHandler reinforceHandler = new ResultDescriber();
	private static ResponseHandler mineLogHandler = new GroupDescriber();
	private static ResponseHandler speedUpHandler = new SubGroupDescriber();
	private static ResponseHandler upgradeHandler = new ActionDescriber();
	private static ResponseHandler giveUpHandler = new ItemDescriber();

	/**
	 * Sends type and then page after the username. The reply is parsed into an ArrayResponse.
	 */
	public static ArrayResponse loadAllianceLog(int type, int page) {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(213, LoginManager.getUsername(),
				Integer.valueOf(type), Integer.valueOf(page)));
		ArrayResponse task = new ArrayResponse();
		RequestHelper.parseResponse(task, rawData, allianceLogHandler);
		return task;
	}

	/**
	 * The first argument is always sent as 0. ArmyListHandler parses the reply into task.alliances.
	 */
	public static ArmyResponse loadAllianceList(int page) {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(235, LoginManager.getUsername(),
				Integer.valueOf(0), Integer.valueOf(page)));
		ArmyResponse task = new ArmyResponse();
		RequestHelper.parseResponse(task, rawData, allianceListHandler);
		return task;
	}

	/**
	 * The mine id goes first, then the four troop counts in the order infantry, cavalry, archers,
	 * catapults. Swapping arguments sends a different army, because the server reads them by
	 * position.
	 */
	public static Response dispatchToMine(int mine, int infantry, int cavalry, int archers, int catapults) {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(259, LoginManager.getUsername(),
				Integer.valueOf(mine), Integer.valueOf(infantry), Integer.valueOf(cavalry), Integer.valueOf(archers), Integer.valueOf(catapults)));
		Response task = new Response();
		RequestHelper.parseResponse(task, rawData, dispatchHandler);
		return task;
	}

	/**
	 * Sends the six amounts, then the current city's X and Y from GameState.getCity(). The method
	 * reads getCity() twice, so a current city must be set before it is called.
	 */
	public static Response donate(int wood, int stone, int iron, int food, int gold, int coupons) {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(264, LoginManager.getUsername(),
				Integer.valueOf(wood), Integer.valueOf(stone), Integer.valueOf(iron), Integer.valueOf(food), Integer.valueOf(gold), Integer.valueOf(coupons),
						Integer.valueOf(GameState.getCity().positionX), Integer.valueOf(GameState.getCity().positionY)));
		Response task = new Response();
		RequestHelper.parseResponse(task, rawData, donationHandler);
		return task;
	}

	/**
	 * The alliance is sent as a string, whether it holds a name or an id.
	 */
	public static Response joinAlliance(String alliance) {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(216, LoginManager.getUsername(),
				alliance));
		Response task = new Response();
		RequestHelper.parseResponse(task, rawData, joinHandler);
		return task;
	}

	/**
	 * The role is sent with the request and also passed to the handler as an extra argument.
	 */
	public static Response setMemberRole(String member, int role) {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(217, LoginManager.getUsername(),
				member, Integer.valueOf(role)));
		Response task = new Response();
		RequestHelper.parseResponse(task, rawData, roleHandler, Integer.valueOf(role));
		return task;
	}

	/**
	 * Returns the shared instance itself, so changes made by handlers are visible through it.
	 */
	public static ContributorCache getCache() {
		return cache;
	}

	/**
	 * new Object[0] passes an explicit empty argument list, so the body carries only the opcode
	 * and the username. The same holds for every other call here that passes new Object[0].
	 */
	public static ListResponse loadContributions() {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(232, LoginManager.getUsername(),
				new Object[0]));
		ListResponse task = new ListResponse();
		RequestHelper.parseResponse(task, rawData, contributionsHandler);
		return task;
	}

	/**
	 * Only the mine id follows the username. The reply fills a GroupRecord.
	 */
	public static GroupRecord loadMineLog(int mine) {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(272, LoginManager.getUsername(),
				Integer.valueOf(mine)));
		GroupRecord task = new GroupRecord();
		RequestHelper.parseResponse(task, rawData, mineLogHandler);
		return task;
	}

	/**
	 * The task id is sent as a string, and the reply is parsed into a GroupRecord.
	 */
	public static GroupRecord speedUpTraining(String taskId, int pay) {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(269, LoginManager.getUsername(),
				taskId, Integer.valueOf(pay)));
		GroupRecord task = new GroupRecord();
		RequestHelper.parseResponse(task, rawData, speedUpHandler);
		return task;
	}

	/**
	 * On success, BuildingStatusHandler sets a fixed message without reading any reply tokens.
	 */
	public static Response trainTroops(int type, int count) {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(263, LoginManager.getUsername(),
				Integer.valueOf(type), Integer.valueOf(count)));
		Response task = new Response();
		RequestHelper.parseResponse(task, rawData, trainHandler);
		return task;
	}

	/**
	 * The target (0 the mine, 1 a member) is sent first and is also passed to the handler as an
	 * extra argument.
	 */
	public static Response reinforceMine(int target, int infantry, int cavalry, int archers, int catapults) {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(267, LoginManager.getUsername(),
				Integer.valueOf(target), Integer.valueOf(infantry), Integer.valueOf(cavalry), Integer.valueOf(archers), Integer.valueOf(catapults)));
		Response task = new Response();
		RequestHelper.parseResponse(task, rawData, reinforceHandler, Integer.valueOf(target));
		return task;
	}

	/**
	 * Sends only the chosen name. Error text comes from FlagDescriber.
	 */
	public static Response createAlliance(String name) {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(215, LoginManager.getUsername(),
				name));
		Response task = new Response();
		RequestHelper.parseResponse(task, rawData, createHandler);
		return task;
	}

	/**
	 * Takes no arguments. What the reply fills is decided by AllianceInfoParser.
	 */
	public static Response loadAllianceInfo() {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(257,
				LoginManager.getUsername(), new Object[0]));
		Response task = new Response();
		RequestHelper.parseResponse(task, rawData, allianceInfoHandler);
		return task;
	}

	/**
	 * Sends the mine id alone.
	 */
	public static Response giveUpMine(int mine) {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(260, LoginManager.getUsername(),
				Integer.valueOf(mine)));
		Response task = new Response();
		RequestHelper.parseResponse(task, rawData, giveUpHandler);
		return task;
	}

	/**
	 * On success the message shows the first reply token as an integer. If that token cannot be
	 * parsed, 0 is shown.
	 */
	public static Response buyWithCoins(int type, int amount) {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(276, LoginManager.getUsername(),
				Integer.valueOf(type), Integer.valueOf(amount)));
		Response task = new Response();
		RequestHelper.parseResponse(task, rawData, buyHandler);
		return task;
	}

	/**
	 * The intro is sent and is also passed to the handler as an extra argument.
	 */
	public static Response modifyIntro(String intro) {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(234, LoginManager.getUsername(),
				intro));
		Response task = new Response();
		RequestHelper.parseResponse(task, rawData, introHandler, intro);
		return task;
	}

	/**
	 * Takes no arguments. ItemListHandler parses the reply into a ListResponse.
	 */
	public static ListResponse loadMembers() {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(233, LoginManager.getUsername(),
				new Object[0]));
		ListResponse task = new ListResponse();
		RequestHelper.parseResponse(task, rawData, membersHandler);
		return task;
	}

	/**
	 * CityListHandler writes the parsed training tasks into the shared cache and clears the old
	 * entries first; it sets no message on success.
	 */
	public static Response loadTrainingTasks() {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(258, LoginManager.getUsername(),
				new Object[0]));
		Response task = new Response();
		RequestHelper.parseResponse(task, rawData, trainingTasksHandler);
		return task;
	}

	/**
	 * Errors never reach buildErrorMessage, because ResourceStatusHandler handles every code
	 * itself.
	 */
	public static Response startQuickBattle() {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(271, LoginManager.getUsername(),
				new Object[0]));
		Response task = new Response();
		RequestHelper.parseResponse(task, rawData, battleHandler);
		return task;
	}

	/**
	 * The returned Response carries only the code and message. The mines themselves land in
	 * getCache().getMines().
	 */
	public static Response loadMines() {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(265, LoginManager.getUsername(),
				new Object[0]));
		Response task = new Response();
		RequestHelper.parseResponse(task, rawData, minesHandler);
		return task;
	}

	/**
	 * No mine id is sent, so the server picks the target from the account alone.
	 */
	public static Response recallFromMine() {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(270, LoginManager.getUsername(),
				new Object[0]));
		Response task = new Response();
		RequestHelper.parseResponse(task, rawData, recallHandler);
		return task;
	}

	/**
	 * Takes no arguments and returns a GroupRecord filled by ActionDescriber.
	 */
	public static GroupRecord upgradeAlliance() {
		Iterator<String> rawData = RequestHelper.postToServer(RequestHelper.buildRequestBody(262, LoginManager.getUsername(),
				new Object[0]));
		GroupRecord task = new GroupRecord();
		RequestHelper.parseResponse(task, rawData, upgradeHandler);
		return task;
	}

}
