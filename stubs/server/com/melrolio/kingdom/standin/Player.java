package com.melrolio.kingdom.standin;

/**
 * Stand-in game server (not the real one): one account of its in-memory world. Each area's
 * answers add the fields its replies need.
 */
public class Player {
	public String name;
	public final String uid;
	public String password;
	public String email = "";
	public String deviceId = "";
	public long expiry;
	/** The chat session id handed out by reply 231 (the user line of chat requests). */
	public String chatSession;
	/** The kingdom, its cities, task queue and signals (CityAnswers founds them on first use). */
	public final CityAnswers.Kingdom kingdom = new CityAnswers.Kingdom();
	/** The treasures the general wears in its five slots, 0 for none (GeneralAnswers). */
	public final int[] worn = new int[5];
	/** Walls, techs and their running work (BuildingAnswers). */
	public final BuildingAnswers.Works building = new BuildingAnswers.Works();
	/** Friends, blocked names, mute and reports (ChatAnswers). */
	public final ChatAnswers.Social social = new ChatAnswers.Social();
	/** The fields the kingdom holds as oases (MapAnswers). */
	public final java.util.List<MapAnswers.Oasis> oases = new java.util.ArrayList<MapAnswers.Oasis>();
	/** Troop actions under way: marches, stays, gatherings and battles (BattleAnswers; map actions add them). */
	public final java.util.List<BattleAnswers.Action> actions = new java.util.ArrayList<BattleAnswers.Action>();

	/** The mailbox, the kingdom tasks claimed and the accounts created (MailAnswers). */
	public final MailAnswers.Box mail = new MailAnswers.Box();

	/** Coins prepaid on the account's recharge page (none until a test adds some) and the end of VIP time in ms (ShopAnswers). */
	public int credit;
	public long vipUntil;

	Player(String name, String uid) {
		this.name = name;
		this.uid = uid;
	}
}
