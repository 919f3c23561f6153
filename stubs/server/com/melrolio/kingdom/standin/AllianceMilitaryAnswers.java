package com.melrolio.kingdom.standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in game server (not the real one): an alliance's barracks and mines. The leader or vice
 * leader trains troops (infantry, cavalry, archers, siege) from the alliance's stock at the city
 * troop table's costs; each order is a task that ends in the barracks, and alliance coins speed it
 * up or buy stock. The world has six mines; an alliance holds one at a time with a garrison sent
 * from its barracks; every move at a mine goes into the mine's log. The alliance market (991 with
 * 1) buys into the alliance's storage with its gold.
 */
public class AllianceMilitaryAnswers {

	/** Training time per unit, by barracks level (as the client's training screen shows it). */
	static final float[] PACE = { 0.096F, 0.092F, 0.088F, 0.084F, 0.080F, 0.076F, 0.072F, 0.068F, 0.064F, 0.060F, 0.056F,
			0.052F, 0.048F, 0.044F, 0.036F, 0.032F, 0.028F, 0.024F, 0.020F };
	static final String[] TROOPS = { "infantry", "cavalry", "archers", "catapults" };

	public static class Mine {
		public final int id, level;
		public final String name;
		public final boolean active;
		public AllianceAnswers.Alliance owner;
		public final int[] garrison = new int[4];
		final List<String[]> log = new ArrayList<String[]>();

		Mine(int id, String name, int level, boolean active) {
			this.id = id;
			this.name = name;
			this.level = level;
			this.active = active;
		}

		int room() {
			return 500 * level - garrison[0] - garrison[1] - garrison[2] - garrison[3];
		}

		void log(int kind, String text) {
			log.add(0, new String[] { String.valueOf(kind), text, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()) });
		}
	}

	public static class Training {
		final int id, type, count;
		final AllianceAnswers.Alliance alliance;
		final long start;
		long end;

		Training(int id, AllianceAnswers.Alliance alliance, int type, int count, long start, long end) {
			this.id = id;
			this.alliance = alliance;
			this.type = type;
			this.count = count;
			this.start = start;
			this.end = end;
		}
	}

	static List<Mine> newMines() {
		String[] names = { "Copper Hill", "Silver Creek", "Iron Ridge", "Gold Hollow", "Salt Flats", "Old Quarry" };
		List<Mine> mines = new ArrayList<Mine>();
		for (int i = 0; i < names.length; i++) {
			mines.add(new Mine(i + 1, names[i], i % 3 + 1, i < names.length - 1));
		}
		return mines;
	}

	static void register(StandInServer server) {
		World w = server.world;
		server.on(258, (r, p) -> tasks(w, p));
		server.on(263, (r, p) -> train(w, p, r.intToken(0), r.intToken(1)));
		server.on(269, (r, p) -> speedUp(w, p, r.token(0), r.intToken(1)));
		server.on(276, (r, p) -> buy(w, p, r.intToken(0), r.intToken(1)));
		server.on(265, (r, p) -> mines(w));
		server.on(259, (r, p) -> dispatch(w, p, r));
		server.on(267, (r, p) -> reinforce(w, p, r));
		server.on(270, (r, p) -> recall(w, p));
		server.on(260, (r, p) -> giveUp(w, p, r.intToken(0)));
		server.on(272, (r, p) -> log(w, r.intToken(0)));
	}

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	/** Finished training joins its alliance's barracks. */
	static void settle(World w) {
		for (Iterator<Training> it = w.trainings.iterator(); it.hasNext();) {
			Training t = it.next();
			if (t.end <= now()) {
				t.alliance.troops[t.type - 1] += t.count;
				it.remove();
			}
		}
	}

	/** The alliance of a leader or vice leader, else null. */
	static AllianceAnswers.Alliance led(World w, Player p) {
		AllianceAnswers.Alliance a = AllianceAnswers.of(w, p);
		return a != null && a.role(p) <= 2 ? a : null;
	}

	public static Mine held(World w, AllianceAnswers.Alliance a) {
		for (Mine m : w.mines) {
			if (m.owner == a) {
				return m;
			}
		}
		return null;
	}

	/** The troops of the alliance's mine (none when it holds no mine). */
	static int[] garrison(World w, AllianceAnswers.Alliance a) {
		Mine m = held(w, a);
		return m == null ? new int[4] : m.garrison;
	}

	static int barracksLevel(AllianceAnswers.Alliance a) {
		return Math.min(a.level - 1, PACE.length - 1);
	}

	/** Free people: 500 a level, less the troops in the barracks, at the mine and in training. */
	static int population(World w, AllianceAnswers.Alliance a) {
		int housed = 0;
		for (int i = 0; i < 4; i++) {
			housed += a.troops[i] + garrison(w, a)[i];
		}
		for (Training t : w.trainings) {
			housed += t.alliance == a ? t.count : 0;
		}
		return Math.max(0, 500 * a.level - housed);
	}

	/** Reply 258: the alliance's training tasks: type, start and end (s), count, id. */
	static Reply tasks(World w, Player p) {
		AllianceAnswers.Alliance a = AllianceAnswers.of(w, p);
		if (a == null) {
			return Reply.error(2, "You are in no alliance.");
		}
		settle(w);
		List<Training> own = new ArrayList<Training>();
		for (Training t : w.trainings) {
			if (t.alliance == a) {
				own.add(t);
			}
		}
		Reply r = Reply.ok(own.size());
		for (Training t : own) {
			r.add(t.type, t.start, t.end, t.count, t.id);
		}
		return r;
	}

	/** Request 263: troop type 1-4 and count; the cost per unit is the city troop table's row type-1. */
	static Reply train(World w, Player p, int type, int count) {
		AllianceAnswers.Alliance a = led(w, p);
		if (a == null) {
			return Reply.error(2635);
		}
		if (type < 1 || type > 4 || count <= 0) {
			return Reply.error(2634);
		}
		settle(w);
		for (Training t : w.trainings) {
			if (t.alliance == a && t.type == type) {
				return Reply.error(2632);
			}
		}
		int[] row = BuildingAnswers.TROOPS[type - 1];
		if (a.wood < row[5] * count || a.stone < row[6] * count || a.iron < row[7] * count || a.food() < row[8] * count) {
			return Reply.error(2630);
		}
		if (population(w, a) < row[9] * count) {
			return Reply.error(2631);
		}
		a.wood -= row[5] * count;
		a.stone -= row[6] * count;
		a.iron -= row[7] * count;
		a.food -= row[8] * count;
		long seconds = (long) Math.ceil(count * row[4] * PACE[barracksLevel(a)]);
		w.trainings.add(new Training(++w.lastTrainingId, a, type, count, now(), now() + seconds));
		return Reply.ok();
	}

	/** Request 269: a task's id and pay 1-5; pay n cuts n fifths of the time left for n coins. */
	static Reply speedUp(World w, Player p, String id, int pay) {
		AllianceAnswers.Alliance a = led(w, p);
		if (a == null) {
			return Reply.error(2692);
		}
		settle(w);
		for (Training t : w.trainings) {
			if (t.alliance == a && String.valueOf(t.id).equals(id) && pay >= 1 && pay <= 5) {
				if (a.coins < pay) {
					return Reply.error(2691);
				}
				a.coins -= pay;
				t.end = now() + (t.end - now()) * (5 - pay) / 5;
				settle(w);
				return Reply.ok();
			}
		}
		return Reply.error(2690);
	}

	/** Request 276: wood, stone, iron, food (1001-1004, 20000 a coin) or gold (1005, 2000 a coin) into the alliance's stock. */
	static Reply buy(World w, Player p, int type, int amount) {
		AllianceAnswers.Alliance a = led(w, p);
		if (a == null) {
			return Reply.error(2, "Only the leader or vice leader can buy for the alliance.");
		}
		if (type < 1001 || type > 1005) {
			return Reply.error(2760);
		}
		if (amount <= 0) {
			return Reply.error(2762);
		}
		int price = type == 1005 ? 2000 : 20000, cost = (amount + price - 1) / price;
		if (a.coins < cost) {
			return Reply.error(2761);
		}
		int[] stock = { a.wood, a.stone, a.iron, a.food() };
		if (type < 1005 && stock[type - 1001] + amount > a.capacity()) {
			return Reply.error(2763);
		}
		a.coins -= cost;
		a.wood += type == 1001 ? amount : 0;
		a.stone += type == 1002 ? amount : 0;
		a.iron += type == 1003 ? amount : 0;
		a.food += type == 1004 ? amount : 0;
		a.gold += type == 1005 ? amount : 0;
		a.log(1, p.name + " bought " + amount + " with " + cost + " alliance coins.");
		return Reply.ok(amount);
	}

	/** Request 991 with 1: the leader or vice leader buys a lot of resources into the alliance's storage with its gold. */
	static Reply marketBuy(World w, Player p, long id) {
		AllianceAnswers.Alliance a = led(w, p);
		MarketAnswers.Listing l = MarketAnswers.find(w, id);
		if (a == null) {
			return Reply.error(2, "Only the leader or vice leader can buy for the alliance.");
		}
		if (l == null) {
			return Reply.error(2563);
		}
		int cost = (int) Math.ceil(l.amount * l.price);
		int[] stock = { a.wood, a.stone, a.iron, a.food() };
		if (l.type < 1001 || l.type > 1004 || stock[l.type - 1001] + l.amount > a.capacity()) {
			return Reply.error(2, "The alliance's storage cannot take these goods.");
		}
		if (a.gold < cost) {
			return Reply.error(2, "The goods cost " + cost + " gold; the alliance has " + a.gold + ".");
		}
		a.gold -= cost;
		CityAnswers.kingdom(l.seller).money += cost;
		a.wood += l.type == 1001 ? (int) l.amount : 0;
		a.stone += l.type == 1002 ? (int) l.amount : 0;
		a.iron += l.type == 1003 ? (int) l.amount : 0;
		a.food += l.type == 1004 ? (int) l.amount : 0;
		w.listings.remove(l);
		a.log(1, p.name + " bought " + l.amount + " at the market for " + cost + " gold.");
		return Reply.ok();
	}

	/** Reply 265: every mine: id, name, owner ("" when free), level, output, active. */
	static Reply mines(World w) {
		Reply r = Reply.ok(w.mines.size());
		for (Mine m : w.mines) {
			r.add(m.id, m.name, m.owner == null ? "" : m.owner.name, m.level, 100 * m.level, m.active ? 1 : 0);
		}
		return r;
	}

	static Mine mine(World w, int id) {
		return id >= 1 && id <= w.mines.size() ? w.mines.get(id - 1) : null;
	}

	static int[] troops(Request r, int from) {
		int[] n = new int[4];
		for (int i = 0; i < 4; i++) {
			n[i] = r.intToken(from + i);
		}
		return n;
	}

	/** True when n is at least one troop, none negative, and no more than have. */
	static boolean enough(int[] n, int[] have) {
		int sum = 0;
		for (int i = 0; i < 4; i++) {
			if (n[i] < 0 || n[i] > have[i]) {
				return false;
			}
			sum += n[i];
		}
		return sum > 0;
	}

	static void move(int[] n, int[] from, int[] to) {
		for (int i = 0; i < 4; i++) {
			from[i] -= n[i];
			to[i] += n[i];
		}
	}

	static String count(int[] n) {
		return n[0] + " " + TROOPS[0] + ", " + n[1] + " " + TROOPS[1] + ", " + n[2] + " " + TROOPS[2] + " and " + n[3] + " "
				+ TROOPS[3];
	}

	/** Request 259: the mine (from 1), then the troops the alliance sends from its barracks to take it. */
	static Reply dispatch(World w, Player p, Request r) {
		AllianceAnswers.Alliance a = led(w, p);
		Mine m = mine(w, r.intToken(0));
		int[] n = troops(r, 1);
		if (a == null) {
			return Reply.error(2596);
		}
		if (m == null) {
			return Reply.error(2590);
		}
		if (!m.active) {
			return Reply.error(2591);
		}
		if (m.owner != null && m.owner != a) {
			return Reply.error(2593);
		}
		if (held(w, a) != null) {
			return Reply.error(2595);
		}
		settle(w);
		if (!enough(n, a.troops)) {
			return Reply.error(2594);
		}
		if (n[0] + n[1] + n[2] + n[3] > m.room()) {
			return Reply.error(2592);
		}
		move(n, a.troops, m.garrison);
		m.owner = a;
		m.log(1, a.name + " took the mine with " + count(n) + ".");
		return Reply.ok();
	}

	/**
	 * Request 267: 0 sends more troops from the barracks to the alliance's mine; 1 sends troops from
	 * the mine to the city of the member who asks.
	 */
	static Reply reinforce(World w, Player p, Request r) {
		AllianceAnswers.Alliance a = led(w, p);
		if (a == null) {
			return Reply.error(2673);
		}
		Mine m = held(w, a);
		if (m == null) {
			return Reply.error(2670);
		}
		settle(w);
		int[] n = troops(r, 1);
		if (r.intToken(0) == 0) {
			if (!enough(n, a.troops)) {
				return Reply.error(2671);
			}
			if (n[0] + n[1] + n[2] + n[3] > m.room()) {
				return Reply.error(2672);
			}
			move(n, a.troops, m.garrison);
			m.log(2, a.name + " sent " + count(n) + " more.");
		} else {
			if (!enough(n, m.garrison)) {
				return Reply.error(2671);
			}
			move(n, m.garrison, CityAnswers.city(p).troops);
			m.log(2, p.name + " took " + count(n) + " to his city.");
		}
		return Reply.ok();
	}

	/** Request 270: the garrison of the alliance's mine goes back to its barracks; the mine stays held. */
	static Reply recall(World w, Player p) {
		AllianceAnswers.Alliance a = led(w, p);
		if (a == null) {
			return Reply.error(2703);
		}
		Mine m = held(w, a);
		if (m == null) {
			return Reply.error(2701);
		}
		if (m.garrison[0] + m.garrison[1] + m.garrison[2] + m.garrison[3] == 0) {
			return Reply.error(2700);
		}
		m.log(3, a.name + " recalled " + count(m.garrison) + ".");
		move(m.garrison.clone(), m.garrison, a.troops);
		return Reply.ok();
	}

	/** Request 260: the alliance leaves the mine (from 1); its garrison goes back to the barracks. */
	static Reply giveUp(World w, Player p, int id) {
		AllianceAnswers.Alliance a = led(w, p);
		if (a == null) {
			return Reply.error(2600);
		}
		Mine m = mine(w, id);
		if (m == null || m.owner != a) {
			return Reply.error(2, "Your alliance does not hold this mine.");
		}
		move(m.garrison.clone(), m.garrison, a.troops);
		m.owner = null;
		m.log(4, a.name + " gave the mine up.");
		return Reply.ok();
	}

	/** Reply 272: the mine's (from 1) log, newest first: kind, what happened, when. */
	static Reply log(World w, int id) {
		Mine m = mine(w, id);
		if (m == null) {
			return Reply.error(2721);
		}
		int n = Math.min(m.log.size(), 50);
		Reply r = Reply.ok(n);
		for (String[] e : m.log.subList(0, n)) {
			r.add((Object[]) e);
		}
		return r;
	}
}
