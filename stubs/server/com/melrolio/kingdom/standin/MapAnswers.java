package com.melrolio.kingdom.standin;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in game server (not the real one): answers for the world map (201) and the actions on a
 * spot: reinforce 209, station troops 219, attack 221, found or rename a city 237, move a city
 * 254, transport 701, return 702, abandon 703, recruit 704 and scout 705; and the oases and forts
 * of kingdom info (202). The terrain comes from the coordinates, cities and oases from the
 * players. Troops sent go as troop actions (BattleAnswers): a fort is a spot where the player's
 * troops are sent or stay.
 */
public class MapAnswers {

	/** A field the player holds; its stock grows with its output. */
	public static class Oasis {
		public int x, y;
		public int[] stock = new int[4];
		long settledAt = System.currentTimeMillis();
	}

	private static final String[] TITLES = { "Open land", "", "", "", "Forest", "Stone field", "Iron field",
			"Farmland" };

	static void register(StandInServer server) {
		World w = server.world;
		server.on(201, (r, p) -> grid(w, r));
		server.on(209, (r, p) -> p == null ? Reply.error(1) : reinforce(w, p, r));
		server.on(219, (r, p) -> p == null ? Reply.error(1) : station(w, p, r));
		server.on(221, (r, p) -> p == null ? Reply.error(1) : attack(w, p, r));
		server.on(237, (r, p) -> p == null ? Reply.error(1) : nameCity(w, p, r));
		server.on(254, (r, p) -> p == null ? Reply.error(1) : moveCity(w, p, r));
		server.on(701, (r, p) -> p == null ? Reply.error(1) : transport(w, p, r));
		server.on(702, (r, p) -> p == null ? Reply.error(1) : giveUp(w, p, r, false));
		server.on(703, (r, p) -> p == null ? Reply.error(1) : giveUp(w, p, r, true));
		server.on(704, (r, p) -> p == null ? Reply.error(1) : recruit(w, p, r));
		server.on(705, (r, p) -> {
			if (p == null) {
				return Reply.error(1);
			}
			send(w, p, 7, from(p, r), r.intToken(2), r.intToken(3), new int[4]);
			return Reply.ok();
		});
	}

	/** 0 open land, or a field: 4 forest, 5 stone, 6 iron, 7 farmland. */
	public static int terrain(int x, int y) {
		int h = Math.floorMod(x * 7919 + y * 6271 + x * y, 10);
		return h < 6 ? 0 : h - 2;
	}

	static int level(int x, int y) {
		return terrain(x, y) == 0 ? 0 : 1 + Math.floorMod(3 * x + 5 * y, 5);
	}

	public static CityAnswers.City cityOf(Player q, int x, int y) {
		for (CityAnswers.City c : q.kingdom.cities) {
			if (c.x == x && c.y == y) {
				return c;
			}
		}
		return null;
	}

	static Oasis oasis(Player q, int x, int y) {
		for (Oasis o : q.oases) {
			if (o.x == x && o.y == y) {
				return o;
			}
		}
		return null;
	}

	/** The player's troops sent to or staying at (x, y). */
	static List<BattleAnswers.Action> fort(Player p, int x, int y) {
		List<BattleAnswers.Action> list = new ArrayList<BattleAnswers.Action>();
		for (BattleAnswers.Action a : p.actions) {
			if ((a.type == 5 || a.type == 11) && a.toX == x && a.toY == y) {
				list.add(a);
			}
		}
		return list;
	}

	/** The player whose city, else whose oasis, is at (x, y). */
	static Player owner(World w, int x, int y, boolean citiesOnly) {
		for (Player q : w.players.values()) {
			if (cityOf(q, x, y) != null || !citiesOnly && oasis(q, x, y) != null) {
				return q;
			}
		}
		return null;
	}

	/** Reply 201: 49 tiles, column by column, each x, y, owner, type, title, level, alliance. */
	private static Reply grid(World w, Request r) {
		int cx = r.intToken(0), cy = r.intToken(1);
		if (r.tokens.size() > 2) {
			Player q = w.players.get(r.token(2));
			if (q == null) {
				return Reply.error(2, "No player is called " + r.token(2) + ".");
			}
			CityAnswers.City c = CityAnswers.city(q);
			cx = c.x;
			cy = c.y;
		}
		Reply reply = Reply.ok();
		for (int x = cx - 3; x <= cx + 3; x++) {
			for (int y = cy - 3; y <= cy + 3; y++) {
				Player q = owner(w, x, y, false);
				CityAnswers.City c = q == null ? null : cityOf(q, x, y);
				String alliance = q == null || q.kingdom.allianceName.isEmpty() ? "#" : q.kingdom.allianceName;
				if (c != null) {
					reply.add(x, y, q.name, c == q.kingdom.cities.get(0) ? 2 : 3, c.name, c.level(1), alliance);
				} else {
					reply.add(x, y, q == null ? "#" : q.name, terrain(x, y), TITLES[terrain(x, y)], level(x, y), alliance);
				}
			}
		}
		return reply;
	}

	/** The city a request starts from (its first two tokens), else the player's first city. */
	private static CityAnswers.City from(Player p, Request r) {
		CityAnswers.kingdom(p);
		CityAnswers.City c = cityOf(p, r.intToken(0), r.intToken(1));
		return c != null ? c : CityAnswers.city(p);
	}

	private static int[] amounts(Request r, int first) {
		int[] a = new int[4];
		for (int i = 0; i < 4; i++) {
			a[i] = Math.max(0, r.intToken(first + i));
		}
		return a;
	}

	/** Takes the amounts from the stock; false, taking nothing, when it holds fewer. */
	private static boolean take(int[] stock, int[] a) {
		for (int i = 0; i < 4; i++) {
			if (stock[i] < a[i]) {
				return false;
			}
		}
		for (int i = 0; i < 4; i++) {
			stock[i] -= a[i];
		}
		return true;
	}

	/** Troops leave the city as an action of this type; they arrive after 30 s a unit of distance. */
	static BattleAnswers.Action send(World w, Player p, int type, CityAnswers.City from, int x, int y, int[] t) {
		BattleAnswers.Action a = new BattleAnswers.Action(String.valueOf(w.nextActionId++));
		a.type = type;
		a.fromX = from.x;
		a.fromY = from.y;
		a.toX = x;
		a.toY = y;
		a.end = BattleAnswers.now() + travel(from.x, from.y, x, y);
		System.arraycopy(t, 0, a.troops, 0, 4);
		p.actions.add(a);
		return a;
	}

	static long travel(int fromX, int fromY, int toX, int toY) {
		return Math.max(1, Math.round(30 * Math.hypot(toX - fromX, toY - fromY)));
	}

	private static String at(int x, int y) {
		return "[" + x + "," + y + "]";
	}

	/** 209: troops go to a city, the player's own or another's, and stay there. */
	private static Reply reinforce(World w, Player p, Request r) {
		return owner(w, r.intToken(2), r.intToken(3), true) == null
				? Reply.error(2, "There is no city at " + at(r.intToken(2), r.intToken(3)) + ".") : station(w, p, r);
	}

	/** 219: troops go to a spot that is not another's oasis, and stay there. */
	private static Reply station(World w, Player p, Request r) {
		CityAnswers.City from = from(p, r);
		int x = r.intToken(2), y = r.intToken(3);
		int[] t = amounts(r, 4);
		Player q = owner(w, x, y, false);
		if (q != null && q != p && cityOf(q, x, y) == null) {
			return Reply.error(2, at(x, y) + " belongs to " + q.name + ".");
		} else if (!take(from.troops, t)) {
			return Reply.error(2, "Not enough troops in " + from.name + ".");
		}
		send(w, p, 11, from, x, y, t);
		return Reply.ok();
	}

	/** 221: all troops of the first city march on the spot. */
	private static Reply attack(World w, Player p, Request r) {
		CityAnswers.City from = CityAnswers.city(p);
		int[] t = from.troops.clone();
		if (!take(from.troops, t) || t[0] + t[1] + t[2] + t[3] == 0) {
			return Reply.error(2, "There are no troops in " + from.name + ".");
		}
		send(w, p, 1, from, r.intToken(0), r.intToken(1), t);
		return Reply.ok();
	}

	/**
	 * 704: a free field joins the kingdom as an oasis; another player's city called to surrender
	 * loses loyalty, as a city that loses a battle does.
	 */
	private static Reply recruit(World w, Player p, Request r) {
		int x = r.intToken(2), y = r.intToken(3);
		Player q = owner(w, x, y, false);
		CityAnswers.City c = q == null || q == p ? null : cityOf(q, x, y);
		if (q == p) {
			return Reply.error(2, at(x, y) + " is already yours.");
		} else if (c != null) {
			c.loyalty = Math.max(0, c.loyalty - BattleAnswers.LOYALTY_LOSS);
			CityAnswers.signal(q, 203, "");
			return Reply.error(2, c.name + " will not join your kingdom; its loyalty falls to " + c.loyalty + ".");
		} else if (q != null) {
			return Reply.error(2, q.name + " will not join your kingdom.");
		} else if (terrain(x, y) == 0) {
			return Reply.error(2, "Nobody lives at " + at(x, y) + ".");
		}
		Oasis o = new Oasis();
		o.x = x;
		o.y = y;
		p.oases.add(o);
		return Reply.ok();
	}

	/** 701: goods go from the city to a city; carts carry 160 for each city of the kingdom. */
	private static Reply transport(World w, Player p, Request r) {
		CityAnswers.City from = from(p, r);
		int x = r.intToken(2), y = r.intToken(3);
		int[] a = amounts(r, 4);
		Player q = owner(w, x, y, true);
		CityAnswers.City to = q == null ? null : cityOf(q, x, y);
		int capacity = 160 * p.kingdom.cities.size();
		int[] stock = { from.wood, from.stone, from.iron, from.food };
		if (to == null || to == from) {
			return Reply.error(2, "There is no other city at " + at(x, y) + ".");
		} else if (a[0] + a[1] + a[2] + a[3] > capacity) {
			return Reply.error(2, "Your carts carry " + capacity + " at most.");
		} else if (!take(stock, a)) {
			return Reply.error(2, "Not enough goods in " + from.name + ".");
		}
		from.wood = stock[0];
		from.stone = stock[1];
		from.iron = stock[2];
		from.food = stock[3];
		deliver(to, a);
		return Reply.ok();
	}

	private static void deliver(CityAnswers.City c, int[] a) {
		c.wood = Math.min(c.resourceLimit(), c.wood + a[0]);
		c.stone = Math.min(c.resourceLimit(), c.stone + a[1]);
		c.iron = Math.min(c.resourceLimit(), c.iron + a[2]);
		c.food = Math.min(c.resourceLimit(), c.food + a[3]);
	}

	/**
	 * 702 (return) and 703 (abandon): the troops sent to the spot come home (with abandon only
	 * those asked, when any are); else an oasis sends its stock home (return) or is given up
	 * (abandon).
	 */
	private static Reply giveUp(World w, Player p, Request r, boolean abandon) {
		CityAnswers.City home = from(p, r);
		int x = r.intToken(2), y = r.intToken(3);
		int[] t = abandon ? amounts(r, 4) : new int[4];
		boolean all = t[0] + t[1] + t[2] + t[3] == 0;
		Oasis oasis = oasis(p, x, y);
		if (!fort(p, x, y).isEmpty()) {
			for (BattleAnswers.Action a : fort(p, x, y)) {
				for (int i = 0; i < 4; i++) {
					int n = all ? a.troops[i] : Math.min(t[i], a.troops[i]);
					a.troops[i] -= n;
					t[i] -= n;
					home.troops[i] += n;
				}
				if (a.troops[0] + a.troops[1] + a.troops[2] + a.troops[3] == 0) {
					BattleAnswers.home(p, a, home);
				}
			}
		} else if (oasis != null && abandon) {
			p.oases.remove(oasis);
		} else if (oasis != null) {
			settle(oasis);
			deliver(home, oasis.stock);
			oasis.stock = new int[4];
		} else {
			return Reply.error(2, "You hold nothing at " + at(x, y) + ".");
		}
		return Reply.ok();
	}

	/** An oasis makes 30 an hour per level of the resource of its field. */
	private static void settle(Oasis o) {
		long now = System.currentTimeMillis();
		o.stock[terrain(o.x, o.y) - 4] += (int) (30L * level(o.x, o.y) * (now - o.settledAt) / 3600000);
		o.settledAt = now;
	}

	/** 254: the city moves to open land for 20 coins (40 for city type 1). */
	private static Reply moveCity(World w, Player p, Request r) {
		CityAnswers.Kingdom k = CityAnswers.kingdom(p);
		CityAnswers.City c = cityOf(p, r.intToken(0), r.intToken(1));
		int x = r.intToken(2), y = r.intToken(3), cost = c != null && c.type == 1 ? 40 : 20;
		if (c == null) {
			return Reply.error(2, "You have no city at " + at(r.intToken(0), r.intToken(1)) + ".");
		} else if (terrain(x, y) != 0 || owner(w, x, y, false) != null) {
			return Reply.error(2, at(x, y) + " is not free open land.");
		} else if (k.coins < cost) {
			return Reply.error(2, "Moving costs " + cost + " coins; you have " + k.coins + ".");
		}
		k.coins -= cost;
		c.x = x;
		c.y = y;
		return Reply.ok();
	}

	/** 237: the player's city at (x, y) takes the name; on free open land a new city is founded. */
	private static Reply nameCity(World w, Player p, Request r) {
		CityAnswers.Kingdom k = CityAnswers.kingdom(p);
		int x = r.intToken(2), y = r.intToken(3);
		String name = r.token(4).trim();
		CityAnswers.City c = cityOf(p, x, y);
		if (c != null) {
			c.name = name;
			return Reply.ok();
		} else if (owner(w, x, y, true) != null) {
			return Reply.error(2371);
		} else if (terrain(x, y) != 0 || owner(w, x, y, false) != null) {
			return Reply.error(2373);
		} else if (k.cities.size() >= 2 + k.level) {
			return Reply.error(2, "Your kingdom can hold " + (2 + k.level) + " cities now.");
		}
		c = new CityAnswers.City();
		for (CityAnswers.City old : k.cities) {
			c.id = Math.max(c.id, old.id);
		}
		c.id++;
		c.name = name;
		c.x = x;
		c.y = y;
		for (int s : CityAnswers.STRUCTURES) {
			c.levels.put(s, 1);
		}
		k.cities.add(c);
		return Reply.ok();
	}

	/**
	 * Appends the oases and forts of kingdom info (202): O × (type, x, y, level, output, bonus, 4
	 * stocks) and F × (x, y, level, owner, troops, distance, seconds left, 1 staying or 0 on the
	 * way), a fort for each troop action sent or staying.
	 */
	static Reply holdings(World w, Reply r, Player p) {
		BattleAnswers.settle(w);
		r.add(p.oases.size());
		for (Oasis o : p.oases) {
			settle(o);
			int level = level(o.x, o.y);
			r.add(terrain(o.x, o.y) - 3, o.x, o.y, level, 30 * level, 5 * level, o.stock[0], o.stock[1], o.stock[2],
					o.stock[3]);
		}
		List<BattleAnswers.Action> forts = new ArrayList<BattleAnswers.Action>();
		for (BattleAnswers.Action a : p.actions) {
			if (a.type == 5 || a.type == 11) {
				forts.add(a);
			}
		}
		r.add(forts.size());
		for (BattleAnswers.Action a : forts) {
			Player q = owner(w, a.toX, a.toY, false);
			CityAnswers.City c = q == null ? null : cityOf(q, a.toX, a.toY);
			r.add(a.toX, a.toY, c != null ? c.level(1) : level(a.toX, a.toY), q == null ? "" : q.name,
					a.troops[0] + a.troops[1] + a.troops[2] + a.troops[3],
					Math.round(Math.hypot(a.toX - a.fromX, a.toY - a.fromY)),
					Math.max(0, a.end - BattleAnswers.now()), a.type == 5 ? 1 : 0);
		}
		return r;
	}
}
