package com.melrolio.kingdom.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.melrolio.kingdom.standin.CityAnswers.City;
import com.melrolio.kingdom.standin.CityAnswers.Kingdom;
import com.melrolio.kingdom.standin.CityAnswers.Task;

/**
 * Stand-in game server (not the real one): answers for buildings, upgrades, troops and training, factories, the city wall, techs and news.
 * A building upgrade (204) costs what reply 203 lists for the next level and queues a task that
 * raises the level (CityAnswers settles it); training (205) queues troops that join the city when
 * due; a trap or turret (207) and a tech (230) go up a level when their task is gone from the
 * queue. 206 lists the troop table, 214 the wall, 229 the techs, 246 extends a factory type's
 * production by the coins paid, 250 buys the city's loyalty back to 100 (signal 203: the client reloads the city).
 */
public class BuildingAnswers {

	/** Per troop type (bow, horse, infantry, siege): attack, defence, carry, speed, seconds, wood, stone, iron, food, population, life, upkeep, range. */
	static final int[][] TROOPS = { { 12, 8, 20, 6, 30, 50, 20, 30, 40, 1, 40, 1, 5 },
			{ 16, 10, 40, 12, 45, 60, 30, 60, 60, 2, 60, 2, 1 }, { 10, 14, 25, 5, 25, 40, 30, 40, 30, 1, 55, 1, 1 },
			{ 30, 5, 0, 3, 90, 120, 120, 80, 50, 4, 80, 3, 8 } };
	static final String[] TROOP_NAMES = { "Archers", "Cavalry", "Infantry", "Siege engines" };
	/** Cost of a new trap (7) and turret (8): food, wood, stone, iron, population, seconds (as the wall screen lists them). */
	static final int[][] GUARD_COST = { { 150, 200, 100, 50, 2, 45 }, { 300, 280, 600, 100, 2, 45 } };
	static final String[] TECHS = { "Farming", "Forestry", "Masonry", "Mining", "Storage", "Drill", "Archery",
			"Horsemanship", "Siege craft", "Fortification", "Logistics", "Scouting" };
	static final int LOYALTY_PRICE = 10;

	/** A player's walls (per city: kind 7/8 and level of each of the 15 slots), tech levels and the tasks still to take effect. */
	public static class Works {
		final Map<City, int[][]> walls = new HashMap<City, int[][]>();
		final int[] techLevels = new int[TECHS.length];
		final List<Object[]> pending = new ArrayList<Object[]>();
	}

	static void register(StandInServer server) {
		server.on(204, (r, p) -> p == null ? Reply.error(1) : upgrade(p, r));
		server.on(205, (r, p) -> p == null ? Reply.error(1) : train(p, r));
		server.on(206, (r, p) -> {
			Reply reply = Reply.ok();
			for (int[] t : TROOPS) {
				for (int v : t) {
					reply.add(v);
				}
			}
			return reply;
		});
		server.on(207, (r, p) -> p == null ? Reply.error(1) : equip(p, r));
		server.on(214, (r, p) -> p == null ? Reply.error(1) : wall(p, r));
		server.on(229, (r, p) -> {
			if (p == null) {
				return Reply.error(1);
			}
			kingdom(p);
			int[] levels = works(p).techLevels;
			Reply reply = Reply.ok(TECHS.length);
			for (int i = 0; i < TECHS.length; i++) {
				reply.add(TECHS[i], levels[i], i + 1 + levels[i], 120L * (levels[i] + 1), TECHS[i]);
			}
			return reply;
		});
		server.on(230, (r, p) -> p == null ? Reply.error(1) : research(p, r.intToken(0)));
		server.on(246, (r, p) -> {
			City c = p == null ? null : cityAt(p, r);
			int type = r.intToken(2) - 4, pay = r.intToken(3);
			if (c == null || type < 0 || type > 3 || pay <= 0) {
				return Reply.error(2302);
			}
			if (kingdom(p).coins < pay) {
				return Reply.error(2, "Not enough coins.");
			}
			kingdom(p).coins -= pay;
			long now = System.currentTimeMillis() / 1000;
			c.produceEnd[type] = Math.max(now, c.produceEnd[type]) + 3600L * pay;
			return Reply.ok();
		});
		server.on(250, (r, p) -> {
			City c = p == null ? null : cityAt(p, r);
			if (c == null) {
				return Reply.error(2501);
			}
			if (c.loyalty >= 100) {
				return Reply.error(2500);
			}
			if (kingdom(p).coins < LOYALTY_PRICE) {
				return Reply.error(2502);
			}
			kingdom(p).coins -= LOYALTY_PRICE;
			c.loyalty = 100;
			CityAnswers.signal(p, 203, "");
			return Reply.ok();
		});
	}

	/** The kingdom settled up to now, with the finished wall and tech tasks applied. */
	static Kingdom kingdom(Player p) {
		Kingdom k = CityAnswers.kingdom(p);
		for (Iterator<Object[]> it = works(p).pending.iterator(); it.hasNext();) {
			Object[] done = it.next();
			if (!k.tasks.contains(done[0])) {
				it.remove();
				((int[]) done[1])[(Integer) done[2]]++;
			}
		}
		return k;
	}

	static Works works(Player p) {
		return p.building;
	}

	/** The player's city at the request's first two tokens (x, y). */
	static City cityAt(Player p, Request r) {
		for (City c : kingdom(p).cities) {
			if (c.x == r.intToken(0) && c.y == r.intToken(1)) {
				return c;
			}
		}
		return null;
	}

	static boolean busy(Player p, City c, int type, int position) {
		for (Task t : kingdom(p).tasks) {
			if (t.city == c && t.type == type && t.position == position) {
				return true;
			}
		}
		return false;
	}

	/** Takes food, wood, stone, iron and population if the city holds them all. */
	static boolean pay(City c, int food, int wood, int stone, int iron, int population) {
		if (c.food < food || c.wood < wood || c.stone < stone || c.iron < iron || c.population < population) {
			return false;
		}
		c.food -= food;
		c.wood -= wood;
		c.stone -= stone;
		c.iron -= iron;
		c.population -= population;
		return true;
	}

	/** 204: cityX, cityY, structure id; the costs are those reply 203 lists for the level. */
	private static Reply upgrade(Player p, Request r) {
		City c = cityAt(p, r);
		int id = r.intToken(2);
		if (c == null || !c.levels.containsKey(id)) {
			return Reply.error(2045);
		}
		int level = c.level(id);
		if (level >= 20) {
			return Reply.error(2042);
		}
		if (busy(p, c, id, 0)) {
			return Reply.error(2040);
		}
		if (c.population < 10 * level) {
			return Reply.error(2043);
		}
		if (!pay(c, 100 * level, 100 * level, 100 * level, 100 * level, 10 * level)) {
			return Reply.error(2041);
		}
		CityAnswers.addTask(p, c, id, 0, 60L * level, 1, "Level " + (level + 1));
		return Reply.ok();
	}

	/** 205: cityX, cityY, task type 51..54, count; the time falls 4% per barracks level. */
	private static Reply train(Player p, Request r) {
		City c = cityAt(p, r);
		int type = r.intToken(2), count = r.intToken(3);
		if (c == null || type < 51 || type > 54 || count <= 0) {
			return Reply.error(2, "These troops cannot be trained.");
		}
		if (busy(p, c, type, 0)) {
			return Reply.error(2, "The barracks are still training these troops.");
		}
		int[] t = TROOPS[type - 51];
		if (!pay(c, t[8] * count, t[5] * count, t[6] * count, t[7] * count, t[9] * count)) {
			return Reply.error(2, "Not enough resources.");
		}
		long seconds = (long) (t[4] * count * (1 - 0.04 * c.level(5)));
		CityAnswers.addTask(p, c, type, 0, seconds, count, count + " " + TROOP_NAMES[type - 51]);
		return Reply.ok();
	}

	static int[][] wall(Player p, City c) {
		int[][] slots = works(p).walls.get(c);
		if (slots == null) {
			slots = new int[2][15];
			works(p).walls.put(c, slots);
		}
		return slots;
	}

	/** 207: cityX, cityY, 7 (trap) or 8 (turret), column, row; builds an empty slot or raises its level. */
	private static Reply equip(Player p, Request r) {
		City c = cityAt(p, r);
		int kind = r.intToken(2), col = r.intToken(3), row = r.intToken(4);
		if (c == null || (kind != 7 && kind != 8) || col < 0 || col > 4 || row < 0 || row > 2) {
			return Reply.error(2, "There is no such slot.");
		}
		int slot = col + row * 5;
		int[][] wall = wall(p, c);
		if (wall[1][slot] > 0 && wall[0][slot] != kind) {
			return Reply.error(2, "Another defence stands in this slot.");
		}
		if (busy(p, c, 7, slot) || busy(p, c, 8, slot)) {
			return Reply.error(2, "Work on this slot is already running.");
		}
		int[] cost = GUARD_COST[kind - 7];
		int times = wall[1][slot] + 1;
		if (!pay(c, cost[0] * times, cost[1] * times, cost[2] * times, cost[3] * times, cost[4] * times)) {
			return Reply.error(2, "Not enough resources.");
		}
		wall[0][slot] = kind;
		Task t = CityAnswers.addTask(p, c, kind, slot, (long) cost[5] * times, 1, kind == 7 ? "Trap" : "Turret");
		works(p).pending.add(new Object[] { t, wall[1], slot });
		return Reply.ok();
	}

	/** 214: the built traps, then the built turrets, with the cost and time of their next level. */
	private static Reply wall(Player p, Request r) {
		City c = cityAt(p, r);
		if (c == null) {
			return Reply.error(2, "No such city.");
		}
		int[][] wall = wall(p, c);
		Reply reply = Reply.ok();
		for (int kind = 7; kind <= 8; kind++) {
			List<Object> units = new ArrayList<Object>();
			int count = 0;
			for (int slot = 0; slot < 15; slot++) {
				int level = wall[1][slot];
				if (level == 0 || wall[0][slot] != kind) {
					continue;
				}
				count++;
				int[] cost = GUARD_COST[kind - 7];
				int next = level + 1;
				units.add(slot % 5);
				units.add(slot / 5);
				units.add(level);
				units.add((long) cost[5] * next);
				units.add(cost[4] * next);
				if (kind == 7) {
					units.add(50 * level);
					units.add(10 * level);
					units.add(60 + level);
					units.add(1);
				} else {
					units.add(20 * level);
					units.add(15 * level);
					units.add(100 * level);
					units.add(level);
					units.add(level);
					units.add(level);
					units.add(50 + level);
					units.add(3);
				}
				for (int i = 0; i < 4; i++) {
					units.add(cost[i] * next);
				}
			}
			reply.add(count).addAll(units);
		}
		return reply;
	}

	/** 230: the tech's index; it needs the kingdom level the list shows and a free research queue. */
	private static Reply research(Player p, int index) {
		Kingdom k = kingdom(p);
		int[] levels = works(p).techLevels;
		if (index < 0 || index >= TECHS.length || levels[index] >= 10) {
			return Reply.error(2300);
		}
		if (k.level < index + 1 + levels[index]) {
			return Reply.error(2301);
		}
		for (Task t : k.tasks) {
			if (t.type == 63) {
				return Reply.error(2302);
			}
		}
		Task t = CityAnswers.addTask(p, CityAnswers.city(p), 63, index, 120L * (levels[index] + 1), 1, TECHS[index]);
		works(p).pending.add(new Object[] { t, levels, index });
		return Reply.ok();
	}
}
