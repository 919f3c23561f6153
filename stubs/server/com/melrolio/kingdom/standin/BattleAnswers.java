package com.melrolio.kingdom.standin;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in game server (not the real one): troop actions and battles. A player's actions (reply
 * 212) are marches, stays, gatherings and battles. An attack march that arrives starts a battle at
 * its target against the troops there (another player's city, else a garrison worked out from the
 * spot). Each unit takes one order a round (211): it moves toward the enemy unit it is sent against
 * and, once the two meet, they fight. Rounds pass with time; a side without troops, the last round
 * or a withdraw ends the battle; one won against a garrison is a hunt. 220 recalls an action (a
 * withdraw when it is a battle), 610 harvests a gathering.
 */
public class BattleAnswers {
	static final int FIELD = 1000, GARRISON_LINE = 300, ROUND_SECONDS = 60, ROUNDS = 10, OVER = 100,
			WITHDRAW_COINS = 5, LOYALTY_LOSS = 20, LOOT_PER_TROOP = 3;
	static final int[] ATTACK = { 5, 3, 6, 8 }, DEFENSE = { 4, 7, 2, 4 }, SPEED = { 400, 300, 350, 700 };

	/**
	 * One troop action; its type as the action list shows it: 1 attack march, 2 battle, 4 siege (a
	 * battle at the player's own city), 5 stationed, 6 gathering, 7 scouting, 9 transport, 11
	 * sending troops.
	 */
	public static class Action {
		public final String id;
		public int type, fromX, fromY, toX, toY, gold;
		public final int[] troops = new int[4];
		/** Arrival in server seconds; a gathering's start; a battle's end. */
		public long end;
		public Battle battle;

		Action(String id) {
			this.id = id;
		}
	}

	/** One side of a battle: its owner (none for a garrison) and each unit's state. */
	public static class Side {
		Player owner;
		Action action;
		CityAnswers.City city;
		public int[] counts = new int[4];
		public final int[] positions = new int[4], directions = { 2, 2, 2, 2 }, targets = { 0, 1, 2, 3 },
				ordered = new int[4];

		int total() {
			return counts[0] + counts[1] + counts[2] + counts[3];
		}
	}

	public static class Battle {
		public final String id;
		/** The arrival, in server seconds; round 1 begins then. */
		public long start;
		public final Side attacker = new Side(), defender = new Side();
		/** Each trap and turret of the defender: type, level, amount, x, y. */
		final List<int[]> traps = new ArrayList<int[]>(), turrets = new ArrayList<int[]>();
		int loot;
		boolean over;

		Battle(String id, long start) {
			this.id = id;
			this.start = start;
		}

		/** The running round, 1 at the start, or 100 once the battle is over. */
		public int round() {
			return over ? OVER : (int) ((now() - start) / ROUND_SECONDS) + 1;
		}
	}

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	static void register(StandInServer server) {
		World w = server.world;
		server.on(212, (r, p) -> {
			if (p == null) {
				return Reply.error(1);
			}
			settle(w);
			Reply reply = Reply.ok(p.actions.size());
			for (Action a : p.actions) {
				reply.add(a.type, a.id, a.fromX, a.fromY, a.toX, a.toY, a.troops[0], a.troops[1], a.troops[2],
						a.troops[3], a.end);
			}
			return reply;
		});
		server.on(210, (r, p) -> {
			settle(w);
			Battle b = w.battles.get(r.token(2));
			return b == null || side(b, p) == null ? Reply.ok(101) : state(b, p, r.intToken(3) > 0);
		});
		server.on(211, (r, p) -> order(w, r, p));
		server.on(220, (r, p) -> recall(w, r, p));
		server.on(610, (r, p) -> {
			Action a = p == null ? null : find(p, r.token(0));
			if (a == null || a.type != 6) {
				return Reply.error(2, "There is nothing to harvest.");
			}
			int food = (int) ((now() - a.end) / 60) * (a.troops[0] + a.troops[1] + a.troops[2] + a.troops[3]);
			CityAnswers.city(p).food += food;
			home(p, a, CityAnswers.city(p));
			return Reply.ok(food);
		});
	}

	/**
	 * Sends troops of the player's first city to (toX, toY) as an action of this type, arriving at
	 * end (server seconds; for a gathering, its start); null when the city lacks the troops.
	 */
	public static Action march(World w, Player p, int type, int toX, int toY, int[] troops, long end) {
		CityAnswers.City c = CityAnswers.city(p);
		for (int i = 0; i < 4; i++) {
			if (c.troops[i] < troops[i]) {
				return null;
			}
		}
		Action a = new Action(String.valueOf(w.nextActionId++));
		a.type = type;
		a.fromX = c.x;
		a.fromY = c.y;
		a.toX = toX;
		a.toY = toY;
		a.end = end;
		for (int i = 0; i < 4; i++) {
			c.troops[i] -= troops[i];
			a.troops[i] = troops[i];
		}
		p.actions.add(a);
		return a;
	}

	/** Marches that arrived take effect; battles past their last round end. */
	static void settle(World w) {
		for (Player p : new ArrayList<Player>(w.players.values())) {
			for (Action a : new ArrayList<Action>(p.actions)) {
				if (a.end > now() || a.battle != null) {
					continue;
				}
				if (a.type == 1) {
					begin(w, p, a);
				} else if (a.type == 11) {
					a.type = 5;
					a.end = 0;
				} else if (a.type == 7 || a.type == 9) {
					if (a.type == 7) {
						MailAnswers.scoutReport(w, p, a.toX, a.toY);
					}
					home(p, a, CityAnswers.city(p));
				}
			}
		}
		for (Battle b : w.battles.values()) {
			if (!b.over && now() >= b.start + ROUNDS * ROUND_SECONDS) {
				finish(b, null);
			}
		}
	}

	/** An attack march arrived: the battle begins against the city there or the spot's garrison. */
	static void begin(World w, Player p, Action a) {
		Battle b = new Battle(a.id, a.end);
		b.attacker.owner = p;
		b.attacker.action = a;
		b.attacker.counts = a.troops;
		a.type = 2;
		a.battle = b;
		a.end = b.start + ROUNDS * ROUND_SECONDS;
		Side d = b.defender;
		java.util.Arrays.fill(d.positions, GARRISON_LINE);
		for (Player q : w.players.values()) {
			for (CityAnswers.City c : CityAnswers.kingdom(q).cities) {
				if (q != p && c.x == a.toX && c.y == a.toY) {
					d.owner = q;
					d.city = c;
					d.action = new Action(a.id);
					d.action.type = 4;
					d.action.fromX = a.fromX;
					d.action.fromY = a.fromY;
					d.action.toX = a.toX;
					d.action.toY = a.toY;
					d.action.end = a.end;
					d.action.battle = b;
					d.counts = d.action.troops;
					for (int i = 0; i < 4; i++) {
						d.counts[i] = c.troops[i];
						c.troops[i] = 0;
					}
					q.actions.add(d.action);
				}
			}
		}
		if (d.owner == null) {
			for (int i = 0; i < 4; i++) {
				d.counts[i] = 5 + (a.toX * 31 + a.toY * 17 + i * 7) % 20;
			}
			for (int k = 0; k <= (a.toX + a.toY) % 3; k++) {
				b.traps.add(new int[] { 1, 1, 1, 50 * k, 200 + 50 * k });
			}
			for (int k = 0; k <= (a.toX * a.toY) % 2; k++) {
				b.turrets.add(new int[] { 2, 1, 1, 50 * (4 - k), 100 });
			}
		}
		b.loot = LOOT_PER_TROOP * d.total();
		w.battles.put(b.id, b);
	}

	/** Ends the battle: a winning attacker stays at the spot with the loot, other troops go home, a lost city loses loyalty. */
	static void finish(Battle b, Side quitter) {
		b.over = true;
		Side a = b.attacker, d = b.defender;
		if (quitter != a && a.total() > 0 && (quitter == d || d.total() == 0)) {
			a.action.type = 5;
			a.action.end = 0;
			a.action.gold = b.loot;
			a.action.battle = null;
		} else {
			home(a.owner, a.action, CityAnswers.city(a.owner));
		}
		if (a.action.type == 5) {
			CityAnswers.event(a.owner, 3, a.counts[0], a.counts[1], a.counts[2], a.counts[3], b.loot);
		}
		MailAnswers.warReport(a.owner, d.owner, d.owner != null ? d.owner.name : "[" + a.action.toX + "," + a.action.toY + "]",
				a.counts, d.counts, b.loot, a.action.type == 5);
		if (d.owner == null && a.action.type == 5) {
			hunt(a.owner, a.action, b.loot / LOOT_PER_TROOP);
		}
		if (d.owner != null) {
			home(d.owner, d.action, d.city);
			d.city.loyalty = a.action.type == 5 ? Math.max(0, d.city.loyalty - LOYALTY_LOSS) : d.city.loyalty;
			CityAnswers.signal(d.owner, 203, "");
		}
	}

	/**
	 * A battle won against a spot's garrison is a hunt: a point of experience for each troop beaten
	 * and a fifth as much fame, told in a hunt report; the kingdom's level rises as its experience
	 * reaches 100 x level (reply 202), and signal 202 has the client reload the kingdom info.
	 */
	static void hunt(Player p, Action a, int beaten) {
		CityAnswers.Kingdom k = CityAnswers.kingdom(p);
		MailAnswers.huntReport(p, "the garrison at [" + a.toX + "," + a.toY + "]", beaten, beaten / 5, 0);
		k.experience += beaten;
		k.prestige += beaten / 5;
		while (k.experience >= 100 * k.level) {
			k.level++;
		}
		CityAnswers.signal(p, 202, "");
	}

	/** The action's troops and what they carry come back to the city. */
	static void home(Player p, Action a, CityAnswers.City c) {
		for (int i = 0; i < 4; i++) {
			c.troops[i] += a.troops[i];
		}
		p.kingdom.gold += a.gold;
		p.actions.remove(a);
	}

	static Action find(Player p, String id) {
		for (Action a : p.actions) {
			if (a.id.equals(id)) {
				return a;
			}
		}
		return null;
	}

	static Side side(Battle b, Player p) {
		return p == null ? null : b.attacker.owner == p ? b.attacker : b.defender.owner == p ? b.defender : null;
	}

	/**
	 * Reply 210/211 as AttackHandler reads it: result, battle id and start, round, its end (s), field
	 * length, orders open, the attacker's then the defender's 4 units (type, level, count, attack,
	 * defense, position, direction, target), traps and turrets (type, level, amount, x, y), and the
	 * opponent's online flag when asked.
	 */
	static Reply state(Battle b, Player p, boolean online) {
		Side own = side(b, p);
		int round = b.round();
		boolean open = false;
		for (int i = 0; i < 4; i++) {
			open |= !b.over && own.counts[i] > 0 && own.ordered[i] != round;
		}
		Reply r = Reply.ok(0, b.id, b.start, round, b.over ? now() : b.start + (long) round * ROUND_SECONDS, FIELD,
				open ? 1 : 0);
		for (Side s : new Side[] { b.attacker, b.defender }) {
			for (int i = 0; i < 4; i++) {
				r.add(i + 1, 1, s.counts[i], ATTACK[i], DEFENSE[i], s.positions[i], s.directions[i], s.targets[i]);
			}
		}
		for (List<int[]> list : java.util.Arrays.asList(b.traps, b.turrets)) {
			r.add(list.size());
			for (int[] t : list) {
				r.add(t[0], t[1], t[2], t[3], t[4]);
			}
		}
		if (online) {
			r.add((own == b.attacker ? b.defender : b.attacker).owner != null ? 1 : 0);
		}
		return r;
	}

	/**
	 * Request 211 (cityX, cityY, battle, round, unit, direction, target): the unit moves toward the
	 * target unit, and if they meet, each strikes the other.
	 */
	static Reply order(World w, Request r, Player p) {
		settle(w);
		Battle b = w.battles.get(r.token(2));
		Side own = b == null ? null : side(b, p);
		if (own == null) {
			return Reply.ok(101);
		}
		Side foe = own == b.attacker ? b.defender : b.attacker;
		int round = b.round(), i = r.intToken(4), dir = r.intToken(5), t = r.intToken(6);
		if (b.over || r.intToken(3) != round) {
			return Reply.error(2, "That round is over.");
		}
		if (i < 0 || i > 3 || own.counts[i] == 0) {
			return Reply.error(2, "That unit has no troops left.");
		}
		if (own.ordered[i] == round) {
			return Reply.error(2, "That unit already has its orders for this round.");
		}
		if (dir < 1 || dir > 3 || t < 0 || t > 3) {
			return Reply.error(2, "Choose a direction and a target.");
		}
		own.ordered[i] = round;
		own.directions[i] = dir;
		own.targets[i] = t;
		own.positions[i] = Math.max(own.positions[i], Math.min(FIELD - foe.positions[t], own.positions[i] + SPEED[i]));
		if (foe.counts[t] > 0 && own.positions[i] + foe.positions[t] >= FIELD) {
			foe.counts[t] -= Math.min(foe.counts[t], Math.max(1, own.counts[i] * ATTACK[i] / (2 * DEFENSE[t])));
			own.counts[i] -= Math.min(own.counts[i], foe.counts[t] * ATTACK[t] / (2 * DEFENSE[i]));
			if (own.total() == 0 || foe.total() == 0) {
				finish(b, null);
			}
		}
		return state(b, p, false);
	}

	/**
	 * Request 220 (action id, alliance flag): the troops come home with what they carry; from a
	 * battle this is a withdraw, which costs coins and ends the battle.
	 */
	static Reply recall(World w, Request r, Player p) {
		settle(w);
		Action a = p == null ? null : find(p, r.token(0));
		if (a == null) {
			return Reply.error(2, "Those troops are no longer out.");
		}
		if (a.battle != null) {
			if (p.kingdom.coins < WITHDRAW_COINS) {
				return Reply.error(2, "You need " + WITHDRAW_COINS + " coins to withdraw.");
			}
			p.kingdom.coins -= WITHDRAW_COINS;
			finish(a.battle, side(a.battle, p));
			return Reply.ok(0, 0);
		}
		int gold = a.gold;
		home(p, a, CityAnswers.city(p));
		return Reply.ok(0, gold);
	}
}
