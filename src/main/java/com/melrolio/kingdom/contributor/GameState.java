package com.melrolio.kingdom.contributor;

import android.content.Intent;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.contributor.api.response.DetailResponse;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.remote.model.CityInfoResponse;
import com.melrolio.kingdom.contributor.remote.model.KingdomInfoResponse;
import com.melrolio.kingdom.data.ContributorCache;
import com.melrolio.kingdom.data.FortifiedItem;
import com.melrolio.kingdom.data.OasisItem;
import com.melrolio.kingdom.model.BuildTask;
import com.melrolio.kingdom.model.BuildingInfo;
import com.melrolio.kingdom.model.CityItem;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The one game state: the logged-in player's kingdom record (every getter of the record returns
 * the same object), its cities with the current one, the server clock, the loading flags and the
 * pending reloads. The reload bits are 1 kingdom info, 2 current city, 4 task queue and 32 world
 * state (222); every refresh call records its bits, each load clears its own bit, and the city
 * screen reads getFlags() to start the loads still owed.
 */
public class GameState {

	public static boolean isLoadingKingdomInfo, isLoadingCityInfo, isLoadingTaskInfo;
	public static boolean pushEnabled, welcomed, facebookEnabled, twitterEnabled, facebookBound;
	public static String facebookStatus;
	/** Local ms at which the current city's base values were loaded (ResourceTicker's start). */
	public static long lastUpdateTime;
	public static int defaultKingdomId, defaultCityId;

	private static final GameState state = new GameState();
	private static long clockOffset;
	private static int settingVersion;
	private static int reloadFlags;
	private static int currentCity;

	private static final ResponseHandler kingdomInfoHandler = new KingdomInfoHandler();
	private static final ResponseHandler cityInfoHandler = new CityInfoHandler();
	private static final ResponseHandler taskQueueHandler = new TaskQueueHandler();
	private static final ResponseHandler signalHandler = new SignalHandler();

	public String id = "", name = "", title = "", status = "";
	public int serverId = -1, level, rank, experience, experienceMax, prestige, coins, gold, coupons;
	public double displayTotalMoney;
	public int capacity, storage, vipExpireTime, vipFlashTime;
	public int attack, attackCap, defense, defenseCap, strategy, strategyCap, logistics, logisticsCap;
	public int unassigned, specialPoints, resetCost, totalTreasure;
	public int[] levels = new int[5], bonuses = new int[5], skillTreasureIds = new int[5];
	public int[] treasureIds = new int[30], treasureCounts = new int[30];
	public String allianceId = "", allianceName = "";
	public int chatLevel;
	public boolean isAdmin, isModerator, isSupervisor;
	public int maxCount, cityCount, armyCount, mageCount, weaponCount, speedBonus;
	public int titleRank, allianceRank, achievementRank, prestigeRank;
	public int currentPop, basePop, popRate, popCap;
	public int worldState, stateType, optionalFirst, optionalSecond, optionalThird;
	public String statusText;
	private final ArrayList<CityItem> cities = new ArrayList<CityItem>();
	private final ArrayList<OasisItem> oases = new ArrayList<OasisItem>();
	private final ArrayList<FortifiedItem> fortifieds = new ArrayList<FortifiedItem>();

	public static GameState getInstance() {
		return state;
	}

	public static GameState getKingdom() {
		return state;
	}

	public static GameState getPlayer() {
		return state;
	}

	public static GameState getUser() {
		return state;
	}

	public static GameState getCurrentUser() {
		return state;
	}

	public static GameState getAccount() {
		return state;
	}

	public static GameState getPlayerInfo() {
		return state;
	}

	public static GameState getKingdomInfo() {
		return state;
	}

	public static GameState getRankInfo() {
		return state;
	}

	public static GameState getCityInfo() {
		return state;
	}

	public static GameState getPopulation() {
		return state;
	}

	public static ContributorCache getAllianceStatus() {
		return AllianceService.getCache();
	}

	/** The current city, or null before the kingdom info has listed any. */
	public static CityItem getCity() {
		synchronized (state.cities) {
			return state.cities.isEmpty() ? null : state.cities.get(Math.min(currentCity, state.cities.size() - 1));
		}
	}

	public static CityItem getCurrentCity() {
		return getCity();
	}

	public static CityItem getCityResources() {
		return getCity();
	}

	public static CityItem getResourceInfo() {
		return getCity();
	}

	public static CityItem getCurrentPosition() {
		return getCity();
	}

	/** The capital: the first city the kingdom info lists. */
	public static CityItem getCapitalPosition() {
		synchronized (state.cities) {
			return state.cities.isEmpty() ? null : state.cities.get(0);
		}
	}

	public static void selectCity(int index) {
		currentCity = index;
		CityItem city = getCity();
		if (city != null) {
			defaultCityId = city.id;
		}
	}

	public static ArrayList<BuildTask> getPendingTasks() {
		CityItem city = getCity();
		return city == null ? new ArrayList<BuildTask>() : city.tasks;
	}

	/** Server time in ms, from the offset the last kingdom info reply set. */
	public static long getServerTime() {
		return System.currentTimeMillis() + clockOffset;
	}

	public static int getSettingVersion() {
		return settingVersion;
	}

	public static double roundPrice(double price) {
		return Math.round(price * 100) / 100.0;
	}

	public static synchronized void setFlag(int flags) {
		reloadFlags |= flags;
	}

	public static void requestRefresh(int flags) {
		setFlag(flags);
	}

	public static void refresh(int flags) {
		setFlag(flags);
	}

	public static void requestUpdate(int flags) {
		setFlag(flags);
	}

	public static void markChanged(int flags) {
		setFlag(flags);
	}

	public static void setRefreshFlag(int flags) {
		setFlag(flags);
	}

	public static void sendAction(int flags) {
		setFlag(flags);
	}

	public static void setState(int flags) {
		setFlag(flags);
	}

	public static void setPendingAction(int flags) {
		setFlag(flags);
	}

	public static void setMode(int flags) {
		setFlag(flags);
	}

	/**
	 * Records the reloads and closes the running screens, so the screen below them (the city)
	 * comes back and starts the reloads.
	 */
	public static void openScreen(int flags) {
		setFlag(flags);
		Intent quit = new Intent("com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_QUIT");
		quit.putExtra("com.melrolio.kingdom.intent.action.INTENT_FLAGS_CLOSE_TOP_ACTIVITY", true);
		Kingdom.instance.sendBroadcast(quit);
	}

	public static void setPage(int flags) {
		setFlag(flags);
	}

	public static void setDonationState(int flags) {
		setFlag(flags);
	}

	/** The reloads still owed. */
	public static synchronized int getFlags() {
		return reloadFlags;
	}

	public static synchronized void clearFlags(int flags) {
		reloadFlags &= ~flags;
	}

	/** Request 202: the kingdom record, its treasures, cities, oases and fortified spots. */
	public static KingdomInfoResponse loadKingdomInfo() {
		clearFlags(1);
		Iterator<String> it = RequestHelper.postToServer(RequestHelper.buildRequestBody(202,
				LoginManager.getUsername()));
		KingdomInfoResponse response = new KingdomInfoResponse();
		RequestHelper.parseResponse(response, it, kingdomInfoHandler);
		if (response.code != 0) {
			setFlag(1);
		}
		return response;
	}

	public static CityInfoResponse loadCity(CityItem city) {
		return loadCity(defaultKingdomId, city.id);
	}

	/** Request 203: one city's stock, production, troops and structures. */
	public static CityInfoResponse loadCity(int kingdomId, int cityId) {
		clearFlags(2);
		Iterator<String> it = RequestHelper.postToServer(RequestHelper.buildRequestBody(203,
				LoginManager.getUsername(), kingdomId, cityId));
		CityInfoResponse response = new CityInfoResponse();
		RequestHelper.parseResponse(response, it, cityInfoHandler, cityId);
		if (response.code != 0) {
			setFlag(2);
		}
		return response;
	}

	/** Request 248: the current city's task queue. */
	public static Response loadTaskQueue() {
		clearFlags(4);
		Iterator<String> it = RequestHelper.postToServer(RequestHelper.buildRequestBody(248,
				LoginManager.getUsername(), defaultCityId));
		Response response = new Response();
		RequestHelper.parseResponse(response, it, taskQueueHandler);
		if (response.code != 0) {
			setFlag(4);
		}
		return response;
	}

	/** Request 218: the next pending signal; first is 1 for the first query after login. */
	public static DetailResponse querySignal(Integer first) {
		Iterator<String> it = RequestHelper.postToServer(RequestHelper.buildRequestBody(218,
				LoginManager.getUsername(), first));
		DetailResponse response = new DetailResponse();
		RequestHelper.parseResponse(response, it, signalHandler);
		return response;
	}

	static void setServerTime(long serverMillis) {
		clockOffset = serverMillis - System.currentTimeMillis();
	}

	static void setSettingVersion(int version) {
		settingVersion = version;
	}

	public ArrayList<CityItem> getCities() {
		return cities;
	}

	public ArrayList<OasisItem> getOases() {
		return oases;
	}

	public ArrayList<FortifiedItem> getFortifieds() {
		return fortifieds;
	}

	public BuildingInfo getBuilding(int structureId) {
		return getCity().getStructure(structureId);
	}

	public BuildTask getBuildingTask(int structureId) {
		return getCity().getBuildTask(structureId);
	}

	public BuildTask getTask(int type, int position) {
		for (BuildTask t : getCity().getTasksByType(type)) {
			if (t.position == position) {
				return t;
			}
		}
		return null;
	}

	public ArrayList<BuildTask> getTasks() {
		return getCity().tasks;
	}

	public ArrayList<BuildTask> getTasks(int type) {
		return getCity().getTasksByType(type);
	}

	public void put(int type, BuildTask task) {
		task.type = type;
		getCity().tasks.add(task);
	}

	public void clear() {
		getCity().tasks.clear();
	}
}
