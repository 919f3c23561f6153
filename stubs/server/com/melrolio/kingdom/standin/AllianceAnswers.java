package com.melrolio.kingdom.standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in game server (not the real one): answers for alliances, members, roles, applicants, log, upgrade, donation, alliance troops and mines.
 * An alliance is state of the world: its founder leads it, players ask to join and the leader or
 * vice leader approves them (role 3) or turns them down; roles are 1 leader, 2 vice leader,
 * 3 member, and an applicant is listed with role 0. A member's kingdom names the alliance
 * (Kingdom.allianceId). Donations fill the alliance's storage and earn coins and honor; its food
 * grows by the hour; an upgrade costs troops; every change leaves a log entry (1 alliance,
 * 2 members, 3 donations).
 */
public class AllianceAnswers {

	static final int PAGE = 25, TOP_LEVEL = 20;

	public static class Alliance {
		public final int id;
		public String name, intro = "";
		public int level = 1, honor, coins, gold, coupons, donations, battles, trap, turret;
		public int wood, stone, iron;
		/** Infantry, cavalry, archers, siege. */
		public final int[] troops = new int[4];
		int food;
		long foodSettledAt = System.currentTimeMillis();
		final Map<Player, Integer> roles = new LinkedHashMap<Player, Integer>();
		final Map<Player, Integer> contribution = new LinkedHashMap<Player, Integer>();
		final Map<Player, Long> applicants = new LinkedHashMap<Player, Long>();
		final List<String[]> log = new ArrayList<String[]>();
		/** The players its members invited. */
		public final List<String> invited = new ArrayList<String>();

		Alliance(int id, String name) {
			this.id = id;
			this.name = name;
		}

		/** Whole steps of 20000, the amount the client buys with alliance coins. */
		public int capacity() {
			return 20000 * level;
		}

		public int memberLimit() {
			return 5 + 5 * level;
		}

		int foodRate() {
			return 50 * roles.size();
		}

		/** Food now: what was settled plus the hourly growth since, up to the storage capacity. */
		public int food() {
			long now = System.currentTimeMillis();
			food = Math.min(capacity(), food + (int) ((now - foodSettledAt) * foodRate() / 3600000));
			foodSettledAt = now;
			return food;
		}

		/** Infantry, cavalry, archers and siege an upgrade from this level costs. */
		public int[] upgradeCost() {
			return new int[] { 50 * level, 30 * level, 30 * level, 10 * level };
		}

		int role(Player p) {
			Integer r = roles.get(p);
			return r == null ? 0 : r;
		}

		void log(int type, String text) {
			log.add(0, new String[] { String.valueOf(type), new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), text });
		}
	}

	static void register(StandInServer server) {
		World w = server.world;
		server.on(215, (r, p) -> create(w, p, r.token(0)));
		server.on(216, (r, p) -> apply(w, p, r.token(0)));
		server.on(217, (r, p) -> setRole(w, p, r.token(0), r.intToken(1)));
		server.on(233, (r, p) -> members(w, p));
		server.on(234, (r, p) -> intro(w, p, r.token(0)));
		server.on(235, (r, p) -> list(w, r.intToken(1)));
		server.on(257, (r, p) -> info(w, p));
		server.on(262, (r, p) -> upgrade(w, p));
		server.on(264, (r, p) -> donate(w, p, r));
		server.on(271, (r, p) -> battle(w, p));
		server.on(213, (r, p) -> log(w, p, r.intToken(0), r.intToken(1)));
		server.on(950, (r, p) -> invite(w, p, r.token(0)));
		AllianceMilitaryAnswers.register(server);
	}

	/** The alliance the player is a member of, or null. */
	public static Alliance of(World w, Player p) {
		if (p == null) {
			return null;
		}
		for (Alliance a : w.alliances) {
			if (a.roles.containsKey(p)) {
				return a;
			}
		}
		return null;
	}

	public static Alliance named(World w, String name) {
		for (Alliance a : w.alliances) {
			if (a.name.equals(name) || String.valueOf(a.id).equals(name)) {
				return a;
			}
		}
		return null;
	}

	static Alliance appliedTo(World w, Player p) {
		for (Alliance a : w.alliances) {
			if (a.applicants.containsKey(p)) {
				return a;
			}
		}
		return null;
	}

	static void join(Alliance a, Player p, int role) {
		a.applicants.remove(p);
		a.roles.put(p, role);
		p.kingdom.allianceId = String.valueOf(a.id);
		p.kingdom.allianceName = a.name;
	}

	static void leave(World w, Alliance a, Player p) {
		a.roles.remove(p);
		p.kingdom.allianceId = "";
		p.kingdom.allianceName = "";
		if (a.roles.isEmpty()) {
			w.alliances.remove(a);
			for (AllianceMilitaryAnswers.Mine m : w.mines) {
				if (m.owner == a) {
					m.owner = null;
					java.util.Arrays.fill(m.garrison, 0);
				}
			}
			w.trainings.removeIf(t -> t.alliance == a);
		}
	}

	public static Reply create(World w, Player p, String name) {
		if (p == null) {
			return Reply.error(1);
		}
		if (of(w, p) != null) {
			return Reply.error(2, "You are already in an alliance.");
		}
		if (name.isEmpty() || name.length() > 10 || name.trim().matches("-?\\d+")) {
			return Reply.error(2, "This name cannot be used.");
		}
		if (named(w, name) != null) {
			return Reply.error(2150);
		}
		Alliance old = appliedTo(w, p);
		if (old != null) {
			old.applicants.remove(p);
		}
		Alliance a = new Alliance(++w.lastAllianceId, name);
		w.alliances.add(a);
		join(a, p, 1);
		a.log(1, p.name + " founded " + name + ".");
		return Reply.ok();
	}

	static Reply apply(World w, Player p, String name) {
		if (p == null) {
			return Reply.error(1);
		}
		Alliance a = named(w, name);
		if (a == null) {
			return Reply.error(2160);
		}
		if (of(w, p) != null) {
			return Reply.error(2162);
		}
		if (appliedTo(w, p) != null) {
			return Reply.error(2163);
		}
		if (a.roles.size() >= a.memberLimit()) {
			return Reply.error(2161);
		}
		a.applicants.put(p, System.currentTimeMillis());
		a.log(2, p.name + " asked to join.");
		return Reply.ok();
	}

	/**
	 * Request 217: the player named (or the player himself, by his id or his alliance's id) gets
	 * role 2 or 3, or leaves the alliance with -1. A leader who leaves hands the lead on.
	 */
	static Reply setRole(World w, Player p, String target, int role) {
		Alliance a = of(w, p);
		if (a == null) {
			return Reply.error(2173);
		}
		Player t = target.equals(p.uid) || target.equals(String.valueOf(a.id)) ? p : null;
		List<Player> listed = new ArrayList<Player>(a.roles.keySet());
		listed.addAll(a.applicants.keySet());
		for (Player q : listed) {
			t = t == null && q.name.equals(target) ? q : t;
		}
		if (t == null) {
			return Reply.error(2170);
		}
		int mine = a.role(p), theirs = a.role(t);
		if (role != -1 && role != 2 && role != 3) {
			return Reply.error(2176);
		}
		if (t == p) {
			if (role != -1) {
				return Reply.error(2171);
			}
			leave(w, a, p);
			a.log(2, p.name + " left the alliance.");
			if (mine == 1 && !a.roles.isEmpty()) {
				Player next = a.roles.keySet().iterator().next();
				for (Map.Entry<Player, Integer> e : a.roles.entrySet()) {
					next = e.getValue() == 2 && a.role(next) != 2 ? e.getKey() : next;
				}
				a.roles.put(next, 1);
				a.log(2, next.name + " now leads the alliance.");
			}
			return Reply.ok();
		}
		if (mine != 1 && mine != 2) {
			return Reply.error(2171);
		}
		if (theirs == 1 || (theirs != 0 && theirs <= mine)) {
			return Reply.error(2172);
		}
		if (role == 2 && mine != 1) {
			return Reply.error(2174);
		}
		if (role == -1) {
			if (theirs == 0) {
				a.applicants.remove(t);
				a.log(2, p.name + " turned down " + t.name + ".");
			} else {
				leave(w, a, t);
				a.log(2, p.name + " dismissed " + t.name + ".");
			}
		} else if (theirs == 0) {
			if (a.roles.size() >= a.memberLimit()) {
				return Reply.error(2175);
			}
			join(a, t, role);
			a.log(2, p.name + " accepted " + t.name + ".");
		} else {
			a.roles.put(t, role);
			a.log(2, t.name + " is now " + (role == 2 ? "vice leader." : "a member."));
		}
		return Reply.ok();
	}

	/** Reply 233: the members by role, then the applicants (role 0): name, level, role, contribution. */
	static Reply members(World w, Player p) {
		Alliance a = of(w, p);
		if (a == null) {
			return Reply.error(2330);
		}
		Reply r = Reply.ok(a.roles.size() + a.applicants.size());
		for (int role = 1; role <= 3; role++) {
			for (Map.Entry<Player, Integer> e : a.roles.entrySet()) {
				if (e.getValue() == role) {
					r.add(e.getKey().name, e.getKey().kingdom.level, role, a.contribution.getOrDefault(e.getKey(), 0));
				}
			}
		}
		for (Player q : a.applicants.keySet()) {
			r.add(q.name, q.kingdom.level, 0, 0);
		}
		return r;
	}

	static Reply intro(World w, Player p, String text) {
		Alliance a = of(w, p);
		if (a == null || a.role(p) > 2) {
			return Reply.error(2340);
		}
		a.intro = text.replaceAll("[\r\n]+", " ");
		a.log(1, p.name + " changed the introduction.");
		return Reply.ok();
	}

	/** Alliances by level, then members, then honor; the place is the rank the list shows. */
	static List<Alliance> ranked(World w) {
		List<Alliance> all = new ArrayList<Alliance>(w.alliances);
		all.sort((x, y) -> x.level != y.level ? y.level - x.level
				: x.roles.size() != y.roles.size() ? y.roles.size() - x.roles.size() : y.honor - x.honor);
		return all;
	}

	/** Reply 235: one page of alliances: name, id, members, level, rank, introduction. */
	static Reply list(World w, int page) {
		List<Alliance> all = ranked(w);
		Reply r = Reply.ok(all.size());
		int from = Math.max(0, page) * PAGE, to = Math.min(all.size(), from + PAGE);
		r.add(Math.max(0, to - from));
		for (int i = from; i < to; i++) {
			Alliance a = all.get(i);
			r.add(a.name, a.id, a.roles.size(), a.level, "No. " + (i + 1), a.intro);
		}
		return r;
	}

	/** Reply 257: the player's alliance; an applicant gets the short form with level 0 and no id. */
	static Reply info(World w, Player p) {
		Alliance a = of(w, p);
		if (a == null) {
			Alliance applied = appliedTo(w, p);
			return applied == null ? Reply.error(2570) : Reply.ok(applied.memberLimit(), applied.roles.size(), 0, 0, applied.name, 0, leader(applied), "");
		}
		AllianceMilitaryAnswers.settle(w);
		int levels = 0, power = 0;
		String vice = "";
		for (Map.Entry<Player, Integer> e : a.roles.entrySet()) {
			levels += e.getKey().kingdom.level;
			power += 100 * e.getKey().kingdom.level;
			vice = e.getValue() == 2 && vice.isEmpty() ? e.getKey().name : vice;
		}
		power += a.troops[0] + 2 * a.troops[1] + 2 * a.troops[2] + 5 * a.troops[3];
		int[] cost = a.upgradeCost(), held = AllianceMilitaryAnswers.garrison(w, a);
		return Reply.ok(a.memberLimit(), a.roles.size(), a.role(p), levels / a.roles.size(), a.name, a.level, leader(a), a.id,
				a.foodRate(), a.capacity(), a.contribution.getOrDefault(p, 0), a.applicants.size(), a.donations, a.gold, a.coupons,
				a.coins, vice, a.trap, 3600, ranked(w).indexOf(a) + 1, a.honor, a.turret, power, AllianceMilitaryAnswers.population(w, a), a.food(),
				a.wood, a.stone, a.iron, a.troops[0], a.troops[1], a.troops[2], a.troops[3], cost[0], cost[1], cost[2],
				held[0], held[1], held[2], held[3], AllianceMilitaryAnswers.barracksLevel(a));
	}

	static String leader(Alliance a) {
		for (Map.Entry<Player, Integer> e : a.roles.entrySet()) {
			if (e.getValue() == 1) {
				return e.getKey().name;
			}
		}
		return "";
	}

	static Reply upgrade(World w, Player p) {
		Alliance a = of(w, p);
		if (a == null || a.role(p) != 1) {
			return Reply.error(2, "Only the leader can upgrade the alliance.");
		}
		if (a.level >= TOP_LEVEL) {
			return Reply.error(2624);
		}
		int[] cost = a.upgradeCost();
		for (int i = 0; i < 4; i++) {
			if (a.troops[i] < cost[i]) {
				return Reply.error(2620 + i);
			}
		}
		for (int i = 0; i < 4; i++) {
			a.troops[i] -= cost[i];
		}
		a.level++;
		a.log(1, p.name + " raised the alliance to level " + a.level + ".");
		return Reply.ok();
	}

	/** Request 264: wood, stone, iron, food, gold, coupons, then the city's x and y. */
	static Reply donate(World w, Player p, Request r) {
		Alliance a = of(w, p);
		if (a == null) {
			return Reply.error(2641);
		}
		int[] n = new int[6];
		for (int i = 0; i < 6; i++) {
			n[i] = Math.max(0, r.intToken(i));
		}
		CityAnswers.Kingdom k = CityAnswers.kingdom(p);
		CityAnswers.City c = CityAnswers.city(p);
		for (CityAnswers.City each : k.cities) {
			c = each.x == r.intToken(6) && each.y == r.intToken(7) ? each : c;
		}
		if (n[0] > c.wood || n[1] > c.stone || n[2] > c.iron || n[3] > c.food || n[4] > k.gold || n[5] > k.coupons) {
			return Reply.error(2640);
		}
		if (a.wood + n[0] > a.capacity() || a.stone + n[1] > a.capacity() || a.iron + n[2] > a.capacity()
				|| a.food() + n[3] > a.capacity()) {
			return Reply.error(2642);
		}
		c.wood -= n[0];
		c.stone -= n[1];
		c.iron -= n[2];
		c.food -= n[3];
		k.gold -= n[4];
		k.coupons -= n[5];
		a.wood += n[0];
		a.stone += n[1];
		a.iron += n[2];
		a.food += n[3];
		a.gold += n[4];
		a.coupons += n[5];
		int points = (n[0] + n[1] + n[2] + n[3]) / 10 + 10 * (n[4] + n[5]);
		a.contribution.merge(p, points, Integer::sum);
		a.coins += points / 10;
		a.honor += points / 10;
		a.donations++;
		a.log(3, p.name + " donated " + n[0] + " wood, " + n[1] + " stone, " + n[2] + " iron, " + n[3] + " food, " + n[4]
				+ " gold and " + n[5] + " coupons.");
		return Reply.ok();
	}

	/** Request 271: a battle with the strongest other alliance; the stronger side gains honor. */
	static Reply battle(World w, Player p) {
		Alliance a = of(w, p);
		if (a == null || a.role(p) > 2) {
			return Reply.error(2711);
		}
		Alliance foe = null;
		for (Alliance b : ranked(w)) {
			foe = foe == null && b != a ? b : foe;
		}
		if (foe == null) {
			return Reply.error(2710);
		}
		Alliance winner = strength(a) >= strength(foe) ? a : foe;
		winner.honor += 10;
		a.battles++;
		foe.battles++;
		a.log(1, a.name + " fought " + foe.name + "; " + winner.name + " won.");
		foe.log(1, a.name + " fought " + foe.name + "; " + winner.name + " won.");
		return Reply.ok();
	}

	static int strength(Alliance a) {
		return a.troops[0] + 2 * a.troops[1] + 2 * a.troops[2] + 5 * a.troops[3] + 10 * a.roles.size();
	}

	/** Reply 213: one page (from 1) of the log entries of one type: kind, time, text. */
	static Reply log(World w, Player p, int type, int page) {
		Alliance a = of(w, p);
		if (a == null) {
			return Reply.error(2570);
		}
		List<String[]> entries = new ArrayList<String[]>();
		for (String[] e : a.log) {
			if (e[0].equals(String.valueOf(type))) {
				entries.add(e);
			}
		}
		int from = Math.max(0, page - 1) * PAGE, to = Math.min(entries.size(), from + PAGE);
		Reply r = Reply.ok(page, entries.size(), Math.max(0, to - from));
		for (int i = from; i < to; i++) {
			r.add(entries.get(i)[0], entries.get(i)[1], entries.get(i)[2]);
		}
		return r;
	}

	/**
	 * Request 950: the invitation text; each player it names who is in no alliance is told of it
	 * (a notice on his city screen). The reply is how many were invited.
	 */
	static Reply invite(World w, Player p, String text) {
		if (p == null) {
			return Reply.error(1);
		}
		Alliance a = of(w, p);
		int sent = 0;
		for (Player q : w.players.values()) {
			if (q != p && q.kingdom.allianceId.isEmpty() && text.matches("(?s).*\\b" + java.util.regex.Pattern.quote(q.name) + "\\b.*")) {
				CityAnswers.signal(q, 1000, p.name + (a == null ? "" : " of " + a.name) + " invites you: " + text);
				if (a != null) {
					a.invited.add(q.name);
				}
				sent++;
			}
		}
		return Reply.ok(sent);
	}
}
