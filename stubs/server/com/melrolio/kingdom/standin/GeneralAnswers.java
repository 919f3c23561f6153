package com.melrolio.kingdom.standin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Stand-in game server (not the real one): answers for the general and the treasures. The general's
 * stats, free and special points and skill levels are the kingdom's (CityAnswers.Kingdom), its five
 * worn treasures Player.worn, the bag the kingdom's treasures ({id, count}, at most 30 kinds; an
 * enhanced treasure is base × 10000 + level). Points, skills, buying, wearing, discarding, opening,
 * using, enhancing and speeding up change what the next kingdom info and world state (202, 222) show.
 */
class GeneralAnswers {
	static final int RESET_COST = 20, BAG = 30, STONE = 96;
	/** Attack, defense, strategy and logistics of a new general. */
	private static final int[] BASE = { 20, 0, 20, 20 };
	private static final String[] SKILLS = { "Attack", "Defense", "Strategy", "Logistics", "Special" };
	/** Stones for the next enhance level and its chance in percent, as the client lists them. */
	private static final int[] STONES = { 4, 5, 6, 8, 9, 11, 13, 14, 16, 18, 20, 22, 24, 26, 28, 30, 32, 34, 36, 38 };
	private static final int[] CHANCE = { 100, 95, 90, 85, 80, 75, 74, 72, 69, 64, 57, 51, 41, 34, 30, 28, 26, 24, 20, 18 };
	/** Kinds 2 to 8 of the catalogue: name, first id, levels and the effect an enhance raises (4: all). */
	private static final String[] KINDS = { "Amulet", "Ring", "Sword", "Armor", "Helm", "Elixir", "Potion" };
	private static final int[] FIRST = { 6, 16, 31, 46, 61, 76, 86 }, LEVELS = { 10, 15, 15, 15, 15, 10, 10 },
			EFFECT = { 3, 1, 0, 2, 4, -1, -1 };
	/** The catalogue as reply 227 lists it: {id, type, level, price, effects 0..3}, with the titles. */
	private static final List<int[]> ITEMS = new ArrayList<int[]>();
	private static final List<String> TITLES = new ArrayList<String>();

	static {
		String[] supers = { "Nugget", "Gemstone", "Medal", "Scepter", "Crown" };
		for (int i = 0; i < supers.length; i++) {
			item(supers[i], i + 1, 1, 0, 50000 * (i + 1), new int[4]);
		}
		for (int k = 0; k < KINDS.length; k++) {
			for (int l = 1; l <= LEVELS[k]; l++) {
				int[] e = new int[4];
				for (int i = 0; i < 4; i++) {
					e[i] = EFFECT[k] == 4 || EFFECT[k] == i ? 2 * l : 0;
				}
				item(KINDS[k], FIRST[k] + l - 1, k + 2, l, 1000 * l, e);
			}
		}
		item("Enhance stone", STONE, 9, 0, 2000, new int[4]);
		item("Silver Box", 97, 10, 0, 10000, new int[4]);
		item("Gold Box", 98, 10, 0, 20000, new int[4]);
	}

	private static void item(String title, int id, int type, int level, int price, int[] e) {
		TITLES.add(title);
		ITEMS.add(new int[] { id, type, level, price, e[0], e[1], e[2], e[3] });
	}

	static void register(StandInServer server) {
		server.on(227, (r, p) -> {
			Reply reply = Reply.ok(ITEMS.size());
			for (int i = 0; i < ITEMS.size(); i++) {
				int[] t = ITEMS.get(i);
				reply.add(TITLES.get(i), t[1], t[2], t[3], t[6], t[4], t[5], t[7]);
			}
			return reply;
		});
		server.on(273, (r, p) -> p == null ? Reply.error(1) : assign(CityAnswers.kingdom(p), r));
		server.on(274, (r, p) -> p == null ? Reply.error(1) : reset(CityAnswers.kingdom(p), r.intToken(0)));
		server.on(275, (r, p) -> p == null ? Reply.error(1) : upgrade(CityAnswers.kingdom(p), r.intToken(0)));
		server.on(277, (r, p) -> p == null ? Reply.error(1) : equip(p, r.intToken(0), r.intToken(1), r.intToken(2)));
		server.on(278, (r, p) -> p == null ? Reply.error(1) : discard(CityAnswers.kingdom(p), r.intToken(0)));
		server.on(279, (r, p) -> p == null ? Reply.error(1) : use(CityAnswers.kingdom(p), r.intToken(0), r.intToken(1)));
		server.on(282, (r, p) -> p == null ? Reply.error(1) : buy(p, r.intToken(0), r.intToken(1)));
		server.on(256, (r, p) -> p == null ? Reply.error(1) : enhance(CityAnswers.kingdom(p), r.intToken(0)));
		server.on(247, (r, p) -> p == null ? Reply.error(1) : speedUp(p, r.intToken(0), r.intToken(1)));
	}

	/** 273: points for defense, attack, strategy and logistics, from the free ones; no stat passes 100. */
	private static Reply assign(CityAnswers.Kingdom k, Request r) {
		int[] add = { r.intToken(1), r.intToken(0), r.intToken(2), r.intToken(3) };
		int[] stats = { k.attack, k.defense, k.strategy, k.logistics };
		int sum = 0;
		for (int i = 0; i < 4; i++) {
			if (add[i] < 0 || stats[i] + add[i] > 100) {
				return Reply.error(2, "A stat cannot go past 100.");
			}
			sum += add[i];
		}
		if (sum > k.unassigned) {
			return Reply.error(2, "Only " + k.unassigned + " points are free.");
		}
		k.attack += add[0];
		k.defense += add[1];
		k.strategy += add[2];
		k.logistics += add[3];
		k.unassigned -= sum;
		return Reply.ok(sum + " points assigned.");
	}

	/** 274: mode 2 frees the points of the four stats, 1 the special points of the skills; both cost coins. */
	private static Reply reset(CityAnswers.Kingdom k, int mode) {
		int points = 0;
		if (mode == 2) {
			points = k.attack - BASE[0] + k.defense - BASE[1] + k.strategy - BASE[2] + k.logistics - BASE[3];
		} else {
			for (int l : k.skillLevels) {
				points += l;
			}
		}
		if (points == 0) {
			return Reply.error(2, "There are no points to reset.");
		}
		if (k.coins < RESET_COST) {
			return Reply.error(2, "A reset costs " + RESET_COST + " coins; you have " + k.coins + ".");
		}
		k.coins -= RESET_COST;
		if (mode == 2) {
			k.attack = BASE[0];
			k.defense = BASE[1];
			k.strategy = BASE[2];
			k.logistics = BASE[3];
			k.unassigned += points;
			return Reply.ok(points + " points are free again for " + RESET_COST + " coins.");
		}
		java.util.Arrays.fill(k.skillLevels, 0);
		k.specialPoints += points;
		return Reply.ok(points + " special points are free again for " + RESET_COST + " coins.");
	}

	/** 275: a skill level costs one special point; the reply carries the points left. */
	private static Reply upgrade(CityAnswers.Kingdom k, int skill) {
		if (skill < 0 || skill > 4) {
			return Reply.error(2, "No such skill.");
		}
		if (k.specialPoints < 1) {
			return Reply.error(2, "No special points left.");
		}
		k.specialPoints--;
		k.skillLevels[skill]++;
		return Reply.ok(SKILLS[skill] + " is now level " + k.skillLevels[skill] + ".", k.specialPoints);
	}

	/** The general's slot of a kind: armor, sword, horse, manual, ring; -1 for what is not worn. */
	static int slotOf(int id) {
		int base = id >= 10000 ? id / 10000 : id;
		for (int s = 0; s < 5; s++) {
			int k = new int[] { 1, 0, 2, 3, 4 }[s];
			if (base >= FIRST[k] && base < FIRST[k] + LEVELS[k]) {
				return s;
			}
		}
		return -1;
	}

	/** 277: flag 1 wears a treasure of the bag (the one worn before goes back), flag 0 takes one off. */
	private static Reply equip(Player p, int flag, int id, int slot) {
		CityAnswers.Kingdom k = CityAnswers.kingdom(p);
		if (flag == 0) {
			if (slot < 0 || slot > 4 || p.worn[slot] != id) {
				return Reply.error(1001);
			}
			if (!add(k, id, 1)) {
				return Reply.error(2, "The bag has no free slot.");
			}
			p.worn[slot] = 0;
			return Reply.ok();
		}
		int s = slotOf(id);
		if (count(k, id) < 1) {
			return Reply.error(1001);
		}
		if (s < 0) {
			return Reply.error(2, "This treasure cannot be worn.");
		}
		if (p.worn[s] == id) {
			return Reply.error(1000);
		}
		take(k, id, 1);
		if (p.worn[s] > 0 && !add(k, p.worn[s], 1)) {
			add(k, id, 1);
			return Reply.error(2, "The bag has no free slot.");
		}
		p.worn[s] = id;
		return Reply.ok();
	}

	/** 278: opens a box for coins (its treasures go to the bag) or discards every one of a treasure. */
	private static Reply discard(CityAnswers.Kingdom k, int id) {
		int held = count(k, id);
		if (held < 1) {
			return Reply.error(2, "You hold no such treasure.");
		}
		if (id != 97 && id != 98) {
			take(k, id, held);
			return Reply.ok("Discarded " + held + " × " + title(id) + ".", 0);
		}
		int cost = id == 97 ? 5 : 10, n = id == 97 ? 1 : 2;
		if (k.coins < cost) {
			return Reply.error(2, "Opening costs " + cost + " coins; you have " + k.coins + ".");
		}
		if (k.treasures.size() + n > BAG) {
			return Reply.error(2, "The bag has no room for what the box holds.");
		}
		k.coins -= cost;
		take(k, id, 1);
		StringBuilder got = new StringBuilder();
		for (int i = 0; i < n; i++) {
			int kind = ThreadLocalRandom.current().nextInt(5);
			add(k, FIRST[kind], 1);
			got.append(i == 0 ? "" : ", ").append(title(FIRST[kind]));
		}
		return Reply.ok("The box held " + got + ".", 1);
	}

	/** 279: uses up count of a treasure. */
	private static Reply use(CityAnswers.Kingdom k, int id, int count) {
		int held = count(k, id);
		if (count < 1 || count > held) {
			return Reply.error(2, "You can use 1 to " + held + ".");
		}
		take(k, id, count);
		return Reply.ok("Used " + count + " × " + title(id) + ".");
	}

	/** 282: resources (1001–1004), money (1005) or a treasure of the catalogue, for coins. */
	private static Reply buy(Player p, int type, int quantity) {
		CityAnswers.Kingdom k = CityAnswers.kingdom(p);
		int[] item = find(type);
		int cost = type >= 1001 && type <= 1004 ? (quantity + 19999) / 20000 : type == 1005 ? (quantity + 1999) / 2000
				: item == null ? -1 : item[3] * quantity / (type >= STONE ? 2000 : 500);
		if (quantity < 1 || cost < 0) {
			return Reply.error(2, "This cannot be bought.");
		}
		if (k.coins < cost) {
			return Reply.error(2, "This costs " + cost + " coins; you have " + k.coins + ".");
		}
		String what;
		if (type >= 1001 && type <= 1004) {
			CityAnswers.City c = CityAnswers.city(p);
			int limit = c.resourceLimit();
			if (type == 1001) {
				c.wood = Math.min(limit, c.wood + quantity);
			} else if (type == 1002) {
				c.iron = Math.min(limit, c.iron + quantity);
			} else if (type == 1003) {
				c.stone = Math.min(limit, c.stone + quantity);
			} else {
				c.food = Math.min(limit, c.food + quantity);
			}
			what = quantity + " " + new String[] { "wood", "iron", "stone", "food" }[type - 1001];
		} else if (type == 1005) {
			k.money += quantity;
			what = quantity + " money";
		} else if (!add(k, type, quantity)) {
			return Reply.error(2, "The bag has no free slot.");
		} else {
			what = quantity + " × " + title(type);
		}
		k.coins -= cost;
		return Reply.ok("Bought " + what + " for " + cost + " coins.");
	}

	/** 256: raises a treasure one level for the stones the level needs, at the level's chance. */
	private static Reply enhance(CityAnswers.Kingdom k, int id) {
		int base = id >= 10000 ? id / 10000 : id, level = id >= 10000 ? id % 10000 : 0, next = base * 10000 + level + 1;
		if (count(k, id) < 1 || base < 6 || base > 75) {
			return Reply.error(2560);
		}
		if (level >= 20) {
			return Reply.error(2, "The treasure is at the top level.");
		}
		int need = STONES[level], held = count(k, STONE);
		if (held < need) {
			return Reply.error(2, "Not enough stones: " + need + " needed, " + held + " held.");
		}
		int kinds = k.treasures.size() - (held == need ? 1 : 0) - (count(k, id) == 1 ? 1 : 0) + (count(k, next) == 0 ? 1 : 0);
		if (kinds > BAG) {
			return Reply.error(2, "The bag has no free slot.");
		}
		take(k, STONE, need);
		if (ThreadLocalRandom.current().nextInt(100) >= CHANCE[level]) {
			return Reply.error(2, "The enhance failed; " + need + " stones are spent.");
		}
		take(k, id, 1);
		add(k, next, 1);
		return Reply.ok();
	}

	/** 247: a running task of the kingdom (its id) finishes sooner, half an hour for each 2 coins of the pay. */
	private static Reply speedUp(Player p, int taskId, int pay) {
		CityAnswers.Kingdom k = CityAnswers.kingdom(p);
		if (pay != 1 && pay != 2 && pay != 5 && pay != 10) {
			return Reply.error(2470);
		}
		for (CityAnswers.Task t : k.tasks) {
			if (t.id == taskId) {
				if (k.coins < 2 * pay) {
					return Reply.error(2, "This costs " + 2 * pay + " coins; you have " + k.coins + ".");
				}
				k.coins -= 2 * pay;
				t.duration = Math.max(0, t.duration - 1800L * pay);
				CityAnswers.settle(p);
				CityAnswers.signal(p, 248, "");
				return Reply.ok();
			}
		}
		return Reply.error(2471);
	}

	private static int[] find(int id) {
		int base = id >= 10000 ? id / 10000 : id;
		for (int[] t : ITEMS) {
			if (t[0] == base) {
				return t;
			}
		}
		return null;
	}

	private static String title(int id) {
		int[] t = find(id);
		String title = t == null ? "treasure " + id : TITLES.get(ITEMS.indexOf(t)) + (t[2] > 0 ? " Lv." + t[2] : "");
		return id >= 10000 ? title + " +" + id % 10000 : title;
	}

	static int count(CityAnswers.Kingdom k, int id) {
		for (int[] t : k.treasures) {
			if (t[0] == id) {
				return t[1];
			}
		}
		return 0;
	}

	/** Adds to the bag; false when the treasure is new and all 30 slots are taken. */
	static boolean add(CityAnswers.Kingdom k, int id, int n) {
		for (int[] t : k.treasures) {
			if (t[0] == id) {
				t[1] += n;
				return true;
			}
		}
		if (k.treasures.size() >= BAG) {
			return false;
		}
		k.treasures.add(new int[] { id, n });
		return true;
	}

	private static void take(CityAnswers.Kingdom k, int id, int n) {
		for (Iterator<int[]> it = k.treasures.iterator(); it.hasNext();) {
			int[] t = it.next();
			if (t[0] == id && (t[1] -= n) <= 0) {
				it.remove();
			}
		}
	}
}
