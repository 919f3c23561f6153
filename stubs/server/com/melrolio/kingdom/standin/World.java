package com.melrolio.kingdom.standin;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in game server (not the real one): the one in-memory world that every answer reads and
 * changes.
 */
public class World {
	public final Map<String, Player> players = new LinkedHashMap<String, Player>();
	/** The player last logged in from each device (the UDID header), for requests whose user line is empty. */
	public final Map<String, Player> byDevice = new LinkedHashMap<String, Player>();
	private int nextUid = 1000;
	/** Version of the game's data tables (kingdom info); clients resync their local tables when it changes. */
	public static final int SETTING_VERSION = 1;
	/** The announced maintenance window in server ms (signal replies); 0 when none is planned. */
	public long maintenanceStart, maintenanceEnd;
	/** Every battle fought, by id (BattleAnswers); the id of the next troop action. */
	public final Map<String, BattleAnswers.Battle> battles = new LinkedHashMap<String, BattleAnswers.Battle>();
	public int nextActionId = 1;

	/** The alliances (AllianceAnswers) and the id the last one founded got. */
	public final java.util.List<AllianceAnswers.Alliance> alliances = new java.util.ArrayList<AllianceAnswers.Alliance>();
	public int lastAllianceId;

	/** The mines alliances hold, the alliances' training tasks and the id the last one got (AllianceMilitaryAnswers). */
	public final java.util.List<AllianceMilitaryAnswers.Mine> mines = AllianceMilitaryAnswers.newMines();
	public final java.util.List<AllianceMilitaryAnswers.Training> trainings = new java.util.ArrayList<AllianceMilitaryAnswers.Training>();
	public int lastTrainingId;

	/** The goods on the market (MarketAnswers) and the index the last listing got. */
	public final java.util.List<MarketAnswers.Listing> listings = new java.util.ArrayList<MarketAnswers.Listing>();
	public long lastListingId;

	/** The outside services: ad server, push service and registry, social sign-in (OutsideAnswers). */
	public final OutsideAnswers.Outside outside = new OutsideAnswers.Outside();

	public synchronized Player create(String name) {
		Player p = new Player(name, String.valueOf(nextUid++));
		players.put(name, p);
		return p;
	}

	/** The player a request is made for: its user line, else the last login on its device. */
	public synchronized Player player(Request r) {
		Player p = players.get(r.user);
		if (p == null && r.udid != null) {
			p = byDevice.get(r.udid);
		}
		return p;
	}
}
