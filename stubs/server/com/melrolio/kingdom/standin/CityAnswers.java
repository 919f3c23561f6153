package com.melrolio.kingdom.standin;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in game server (not the real one): answers for the kingdom, the current city, its task queue, signals, the secret gift and the world state.
 * A new account is given a kingdom with one city on first use. Stocks grow by the hourly
 * production since they were last settled, finished tasks take effect (a structure goes up a level,
 * trained troops join the city) and leave signals 203 and 248 behind. Other answers change the
 * world through kingdom(p), city(p), addTask and signal.
 */
public class CityAnswers {

	/** Structure ids of a new city: city hall, warehouse, granary, barracks and the 16 factories. */
	static final int[] STRUCTURES = { 1, 2, 3, 5, 11, 12, 13, 14, 21, 22, 23, 24, 31, 32, 33, 34, 41, 42, 43, 44 };
	private static final long DAY = 24L * 3600 * 1000;
	/** When the realm's standing news began (s). */
	private static final long REALM_NEWS = System.currentTimeMillis() / 1000;

	/** The player's kingdom record and what belongs to it. */
	public static class Kingdom {
		int level = 1, experience, prestige, coins = 20, gold, coupons, unassigned = 10, specialPoints = 5;
		double money = 1000;
		int attack = 20, defense, strategy = 20, logistics = 20;
		int[] skillLevels = new int[5];
		String title = "Lord", allianceId = "", allianceName = "";
		final List<int[]> treasures = new ArrayList<int[]>();
		final List<City> cities = new ArrayList<City>();
		final List<Task> tasks = new ArrayList<Task>();
		final ArrayDeque<Object[]> signals = new ArrayDeque<Object[]>();
		final ArrayDeque<Object[]> events = new ArrayDeque<Object[]>();
		public long giftTakenAt;
		int nextTaskId = 1;
	}

	/** One city; the stocks hold what was there at settledAt (server ms). */
	public static class City {
		public int id, x, y, type, loyalty = 100, happiness = 100;
		public String name;
		public int food = 500, wood = 500, stone = 500, iron = 500, population = 100;
		public int[] troops = new int[4];
		long[] produceEnd = new long[4];
		final Map<Integer, Integer> levels = new LinkedHashMap<Integer, Integer>();
		long settledAt = System.currentTimeMillis();
		/** Each stock's production not yet a whole unit at settledAt, in hourly rate x ms. */
		final long[] unsettled = new long[5];

		public int level(int structure) {
			Integer l = levels.get(structure);
			return l == null ? 0 : l;
		}

		int factories(int type) {
			int sum = 0;
			for (int i = 1; i <= 4; i++) {
				sum += level(type * 10 + i);
			}
			return sum;
		}

		public int resourceLimit() {
			return 2000 * level(2);
		}

		public int populationLimit() {
			return 500 * level(1);
		}

		/** Hourly production of food, wood, stone, iron and population growth. */
		public int[] rates() {
			int upkeep = troops[0] + troops[1] + troops[2] + troops[3];
			return new int[] { 30 * factories(4) - upkeep, 30 * factories(1), 30 * factories(2), 30 * factories(3),
					10 * level(1) };
		}
	}

	public static class Task {
		int id, type, position, amount, exchangeType, targetId;
		long start, duration;
		String name;
		City city;
	}

	static void register(StandInServer server) {
		World world = server.world;
		server.on(202, (r, p) -> kingdomInfo(world, p));
		server.on(203, (r, p) -> {
			if (p == null) {
				return Reply.error(1);
			}
			City c = cityById(p, r.intToken(1));
			return c == null ? Reply.error(2, "No such city.") : cityInfo(c);
		});
		server.on(248, (r, p) -> {
			if (p == null) {
				return Reply.error(1);
			}
			City c = cityById(p, r.intToken(0));
			Reply reply = Reply.ok();
			List<Task> open = new ArrayList<Task>();
			for (Task t : kingdom(p).tasks) {
				if (c == null || t.city == c) {
					open.add(t);
				}
			}
			reply.add(open.size());
			for (Task t : open) {
				reply.add(t.id, t.type, t.position, t.start, t.duration, t.amount, t.name, t.exchangeType, t.targetId);
			}
			return reply;
		});
		server.on(218, (r, p) -> {
			if (p == null) {
				return Reply.error(1);
			}
			Object[] s = kingdom(p).signals.poll();
			return Reply.ok(s == null ? 0 : s[0], kingdom(p).signals.size(), world.maintenanceStart, world.maintenanceEnd,
					s == null ? "" : s[1]);
		});
		server.on(222, (r, p) -> p == null ? Reply.error(1) : worldState(world, p));
		// 255: the oldest event worth a feed post (flag 1, its type and values), or flag 0.
		server.on(255, (r, p) -> {
			Object[] e = p == null ? null : kingdom(p).events.poll();
			return e == null ? Reply.ok(0) : Reply.ok(1).add(e);
		});
		server.on(291, (r, p) -> news(world));
		server.on(245, (r, p) -> p == null ? Reply.error(1)
				: Reply.ok(System.currentTimeMillis() - kingdom(p).giftTakenAt >= DAY ? 1 : 0));
		server.on(244, (r, p) -> p == null ? Reply.error(1) : takeGift(p));
		server.on(283, (r, p) -> p == null ? Reply.error(1) : Reply.ok(kingdom(p).experience, 0));
	}

	/** Reply 244 when a city mission ends: a waiting secret gift (a silver box) goes to the bag. */
	private static Reply takeGift(Player p) {
		Kingdom k = kingdom(p);
		if (System.currentTimeMillis() - k.giftTakenAt >= DAY && GeneralAnswers.add(k, 97, 1)) {
			k.giftTakenAt = System.currentTimeMillis();
			signal(p, 222, "");
		}
		return Reply.ok();
	}

	/** The player's kingdom; a new account is given one with a first city and a welcome notice. */
	public static Kingdom kingdom(Player p) {
		Kingdom k = p.kingdom;
		if (k.cities.isEmpty()) {
			City c = new City();
			c.id = 1;
			c.name = p.name + "'s city";
			c.x = Integer.parseInt(p.uid) % 100;
			c.y = Integer.parseInt(p.uid) / 100 % 100;
			for (int s : STRUCTURES) {
				c.levels.put(s, 1);
			}
			k.cities.add(c);
			signal(p, 1000, "Welcome to your kingdom, " + p.name + "!");
		}
		settle(p);
		return k;
	}

	/** The player's first city. */
	public static City city(Player p) {
		return kingdom(p).cities.get(0);
	}

	static City cityById(Player p, int id) {
		for (City c : kingdom(p).cities) {
			if (c.id == id) {
				return c;
			}
		}
		return null;
	}

	public static void signal(Player p, int code, String text) {
		p.kingdom.signals.add(new Object[] { code, text });
	}

	/** Queues an event (its type, then its values) and tells the client with signal 255. */
	public static void event(Player p, Object... typeAndValues) {
		kingdom(p).events.add(typeAndValues);
		signal(p, 255, "");
	}

	/** Queues a task of the city; its effect comes when it is due. */
	public static Task addTask(Player p, City c, int type, int position, long seconds, int amount, String name) {
		Task t = new Task();
		t.id = p.kingdom.nextTaskId++;
		t.type = type;
		t.position = position;
		t.targetId = position;
		t.start = System.currentTimeMillis() / 1000;
		t.duration = seconds;
		t.amount = amount;
		t.name = name;
		t.city = c;
		p.kingdom.tasks.add(t);
		signal(p, 248, "");
		return t;
	}

	/** Brings every city's stock up to now and applies the tasks that are due. */
	static void settle(Player p) {
		long now = System.currentTimeMillis();
		for (City c : p.kingdom.cities) {
			int[] rates = c.rates(), made = new int[5];
			for (int i = 0; i < 5; i++) {
				long due = c.unsettled[i] + rates[i] * (now - c.settledAt);
				made[i] = (int) (due / 3600000);
				c.unsettled[i] = due % 3600000;
			}
			c.food = Math.max(0, Math.min(c.resourceLimit(), c.food + made[0]));
			c.wood = Math.min(c.resourceLimit(), c.wood + made[1]);
			c.stone = Math.min(c.resourceLimit(), c.stone + made[2]);
			c.iron = Math.min(c.resourceLimit(), c.iron + made[3]);
			c.population = Math.min(c.populationLimit(), c.population + made[4]);
			c.settledAt = now;
		}
		for (Iterator<Task> it = p.kingdom.tasks.iterator(); it.hasNext();) {
			Task t = it.next();
			if ((t.start + t.duration) * 1000 <= now) {
				it.remove();
				if (t.city.levels.containsKey(t.type)) {
					t.city.levels.put(t.type, t.city.level(t.type) + 1);
				} else if (t.type >= 51 && t.type <= 54) {
					t.city.troops[t.type - 51] += t.amount;
				}
				signal(p, 203, "");
				signal(p, 248, "");
			}
		}
	}

	private static Reply kingdomInfo(World world, Player p) {
		if (p == null) {
			return Reply.error(1);
		}
		Kingdom k = kingdom(p);
		int capacity = 0, storage = 0, army = 0;
		for (City c : k.cities) {
			capacity += c.resourceLimit();
			storage += c.food + c.wood + c.stone + c.iron;
			army += c.troops[0] + c.troops[1] + c.troops[2] + c.troops[3];
		}
		Reply r = Reply.ok(p.uid, p.name, 1, k.title, k.allianceId.isEmpty() ? "Peace" : "Allied", k.level,
				Math.min(4, k.level / 5), k.experience, 100 * k.level, k.prestige, k.coins, k.gold, k.coupons, k.money,
				capacity, storage, ShopAnswers.vipEnd(p), 0, k.attack, 100, k.defense, 100, k.strategy, 100, k.logistics, 100, k.unassigned,
				k.specialPoints, GeneralAnswers.RESET_COST);
		for (int l : k.skillLevels) {
			r.add(l);
		}
		for (int l : k.skillLevels) {
			r.add(5 * l);
		}
		for (int w : p.worn) {
			r.add(w);
		}
		r.add(k.allianceId, k.allianceName, 0, 0, 0, 0, 2 + k.level, army, 0, 0, 0);
		r.add(rank(world, p, 0), 0, rank(world, p, 1), rank(world, p, 2));
		r.add((long) k.money, 0, k.prestige, World.SETTING_VERSION, System.currentTimeMillis());
		r.add(k.treasures.size());
		for (int[] t : k.treasures) {
			r.add(t[0], t[1]);
		}
		r.add(k.cities.size());
		for (City c : k.cities) {
			int[] rates = c.rates();
			int troops = c.troops[0] + c.troops[1] + c.troops[2] + c.troops[3];
			r.add(c.id, c.name, c.x, c.y, c.type, 0, "[" + c.x + "," + c.y + "]", c.population, c.wood, c.stone, c.iron,
					c.food, troops, troops, rates[0] + troops + rates[1] + rates[2] + rates[3]);
		}
		return MapAnswers.holdings(world, r, p);
	}

	/** 1-based place of the player among all players by level (0), experience (1) or prestige (2). */
	private static int rank(World world, Player p, int what) {
		int place = 1;
		int mine = value(kingdom(p), what);
		for (Player q : world.players.values()) {
			if (q != p && value(q.kingdom, what) > mine) {
				place++;
			}
		}
		return place;
	}

	private static int value(Kingdom k, int what) {
		return what == 0 ? k.level : what == 1 ? k.experience : k.prestige;
	}

	private static Reply cityInfo(City c) {
		int[] rates = c.rates();
		Reply r = Reply.ok(c.name, c.x, c.y, c.type, c.loyalty, c.happiness, c.food, c.wood, c.stone, c.iron,
				c.population, c.resourceLimit(), c.populationLimit(), rates[0], rates[1], rates[2], rates[3], rates[4]);
		for (long end : c.produceEnd) {
			r.add(end > System.currentTimeMillis() / 1000 ? end : 0);
		}
		r.add(c.troops[0], c.troops[1], c.troops[2], c.troops[3], c.levels.size());
		for (Map.Entry<Integer, Integer> e : c.levels.entrySet()) {
			int id = e.getKey(), level = e.getValue();
			int fill = id == 2 ? c.wood + c.stone + c.iron : id == 3 ? c.food : id == 1 ? c.population : 0;
			int capacity = id == 2 || id == 3 ? c.resourceLimit() : id == 1 ? c.populationLimit() : 0;
			r.add(id, level, name(id), level, 100 * level, 100 * level, 100 * level, 100 * level, 10 * level,
					60L * level, fill, capacity, capacity / level * (level + 1));
		}
		return r;
	}

	private static String name(int id) {
		switch (id) {
		case 1:
			return "City Hall";
		case 2:
			return "Warehouse";
		case 3:
			return "Granary";
		case 5:
			return "Barracks";
		default:
			return new String[] { "", "Sawmill", "Quarry", "Iron Mine", "Farm" }[id / 10] + " " + id % 10;
		}
	}

	/** Reply 291: the world's news, the maintenance window first when one is announced. */
	private static Reply news(World world) {
		Reply r = Reply.ok(world.maintenanceEnd > 0 ? 2 : 1);
		if (world.maintenanceEnd > 0) {
			r.add(1, world.maintenanceStart / 1000, world.maintenanceEnd / 1000, "Maintenance", "The server will be down for maintenance.",
					"Maintenance runs until the announced end.", "", "", 0, 1, "", "", "");
		}
		return r.add(1, REALM_NEWS, REALM_NEWS + 7 * 24 * 3600, "The realm grows", world.players.size() + " kingdoms in the realm.",
				world.players.size() + " kingdoms are now in the realm.", "", "", 0, 0, "", "", "");
	}

	/**
	 * Reply 222 in the layout of notes/protocol.md: the general's five skills (level, bonus), its
	 * stats with their caps, free points, worn treasures and the bag (GeneralAnswers).
	 */
	private static Reply worldState(World world, Player p) {
		Kingdom k = kingdom(p);
		Reply r = Reply.ok(world.players.size(), 0, k.cities.size());
		for (int l : k.skillLevels) {
			r.add(l, 5 * l);
		}
		r.add(k.attack, 100, k.defense, 100, k.strategy, 100, k.logistics, 100, k.unassigned);
		for (int w : p.worn) {
			r.add(w);
		}
		r.add(k.treasures.size());
		for (int[] t : k.treasures) {
			r.add(t[0], t[1]);
		}
		return r.add(1, 0, 0, 0);
	}
}
