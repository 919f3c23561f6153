package com.melrolio.kingdom.standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in game server (not the real one): answers for letters, reports, rankings, kingdom tasks
 * and new accounts. Each player has a mailbox; a letter goes to its receiver's, an alliance letter
 * to every member's, and battles and scouting leave reports there (warReport, scoutReport,
 * huntReport). Rankings are computed from the players and their alliances; a kingdom task is
 * finished when its condition holds in the world and its reward is paid when it is claimed.
 */
public class MailAnswers {

	static final int LETTERS_PAGE = 20, RANKS_PAGE = 25;
	/** Letter types: 0 letter, 1 alliance letter, 2 war report, 3 scout report, 4 hunt report. */
	public static final int LETTER = 0, ALLIANCE = 1, WAR = 2, SCOUT = 3, HUNT = 4;
	private static int nextId = 1;

	public static class Letter {
		public final int id, type;
		public final String from, title, content, date;
		public boolean read;

		Letter(int type, String from, String title, String content) {
			this.id = nextId++;
			this.type = type;
			this.from = from;
			this.title = title;
			this.content = content;
			this.date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
		}
	}

	/** A player's mailbox (newest first), the kingdom tasks claimed and the accounts he created. */
	public static class Box {
		public final List<Letter> letters = new ArrayList<Letter>();
		final List<Integer> claimed = new ArrayList<Integer>();
		int created;
	}

	/**
	 * The kingdom tasks: number, title, summary, description, then gold, item, count, item,
	 * count, minutes, cities, armies, mages, weapons, ships, necropolis and alchemy points.
	 */
	static final Object[][] TASKS = {
			{ 1, "Raise the hall", "City hall at level 2", "Upgrade your city hall to level 2.", 100, 1, 2, 0, 0, 0, 1, 0,
					0, 0, 0, 0, 0 },
			{ 2, "Gather an army", "10 troops in your city", "Train at least 10 troops.", 50, 97, 1, 0, 0, 0, 0, 0, 0, 0,
					0, 0, 0 },
			{ 5, "A name of your own", "Bind your account", "Give your account a name and an e-mail address.", 80, 0, 0,
					0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
			{ 36, "A second kingdom", "Create a new account", "Create another account.", 200, 98, 1, 0, 0, 0, 0, 0, 0,
					0, 0, 0, 0 } };

	static void register(StandInServer server) {
		World world = server.world;
		server.on(998, (r, p) -> {
			if (p == null) {
				return Reply.error(1);
			}
			List<Letter> all = p.mail.letters;
			int from = Math.min(all.size(), r.intToken(0) * LETTERS_PAGE), to = Math.min(all.size(), from + LETTERS_PAGE);
			Reply reply = Reply.ok(to - from);
			for (Letter l : all.subList(from, to)) {
				reply.add(l.id, l.type, l.from, l.title, l.read ? 1 : 0, l.date);
			}
			return reply;
		});
		server.on(997, (r, p) -> {
			Letter l = p == null ? null : find(p, r.intToken(0));
			if (l == null) {
				return Reply.ok(2);
			}
			l.read = true;
			return Reply.ok(1, l.id, l.type, l.from, l.date, l.title, l.content, "Dear " + p.name + ",",
					"Sent " + l.date);
		});
		server.on(984, (r, p) -> {
			Letter l = p == null ? null : find(p, r.intToken(0));
			if (l == null) {
				return Reply.error(2, "There is no such letter.");
			}
			p.mail.letters.remove(l);
			return Reply.ok(l.id);
		});
		server.on(996, (r, p) -> {
			Player to = world.players.get(r.token(0).trim());
			if (p == null || to == null) {
				return Reply.ok(2);
			}
			deliver(to, LETTER, p.name, r.token(1), r.token(2));
			return Reply.ok(1);
		});
		server.on(985, (r, p) -> {
			List<Player> members = p == null ? new ArrayList<Player>() : members(world, p.kingdom.allianceId);
			for (Player q : members) {
				deliver(q, ALLIANCE, p.name, r.token(1), r.token(2));
			}
			return Reply.ok(members.isEmpty() ? 2 : 1);
		});
		server.on(236, (r, p) -> ranking(world, r.intToken(0), r.intToken(1)));
		server.on(941, (r, p) -> p == null ? Reply.error(1) : tasks(world, p));
		server.on(940, (r, p) -> {
			if (p == null) {
				return Reply.error(1);
			}
			for (Object[] t : TASKS) {
				if (100 + (Integer) t[0] == r.intToken(0) && finished(world, p, t)) {
					claim(p, t);
				}
			}
			return tasks(world, p);
		});
		server.on(252, (r, p) -> {
			if (p == null) {
				return Reply.error(1);
			}
			int claimed = 0;
			for (Object[] t : TASKS) {
				if (finished(world, p, t)) {
					claim(p, t);
					claimed++;
				}
			}
			return Reply.ok(claimed == 0 ? "No finished quest to claim." : "Claimed the rewards of " + claimed + " finished quests.");
		});
		server.on(281, (r, p) -> {
			String name = r.token(0).trim();
			Player q = world.players.get(name);
			if (q != null && !r.token(1).equals(q.password)) {
				return Reply.error(2, "The account name " + name + " is taken.");
			}
			if (q == null) {
				q = world.create(name);
				q.password = r.token(1);
				if (p != null) {
					p.mail.created++;
				}
			}
			return Reply.ok(q.name);
		});
	}

	/** Puts a letter into the player's mailbox and tells his city screen that mail came. */
	public static Letter deliver(Player to, int type, String from, String title, String content) {
		Letter l = new Letter(type, from, title, content);
		to.mail.letters.add(0, l);
		CityAnswers.signal(to, 998, title);
		return l;
	}

	static Letter find(Player p, int id) {
		for (Letter l : p.mail.letters) {
			if (l.id == id) {
				return l;
			}
		}
		return null;
	}

	static List<Player> members(World world, String allianceId) {
		List<Player> out = new ArrayList<Player>();
		for (Player q : world.players.values()) {
			if (!allianceId.isEmpty() && allianceId.equals(q.kingdom.allianceId)) {
				out.add(q);
			}
		}
		return out;
	}

	/**
	 * A war report to both sides: its head, the troops each side has left (infantry, archers,
	 * cavalry, siege), the outcome with the loot, and the attacker's figures.
	 */
	public static void warReport(Player attacker, Player defender, String defenderName, int[] attackerLeft,
			int[] defenderLeft, int loot, boolean attackerWon) {
		StringBuilder sb = new StringBuilder("0#" + attacker.name + "#" + defenderName + "#" + defenderName + "#"
				+ attacker.name + "##1");
		for (int side = 0; side < 2; side++) {
			int[] left = side == 0 ? attackerLeft : defenderLeft;
			for (int i = 0; i < 4; i++) {
				if (left[i] > 0) {
					sb.append("$1#").append(side).append('#').append(i).append('#').append(left[i]).append("#0#-1");
				}
			}
		}
		sb.append("$50#").append(attackerWon ? 0 : 1).append('#')
				.append(attackerWon ? "Victory! " + loot + " gold taken." : "The attack was beaten off.");
		sb.append("$51");
		for (int n : attackerLeft) {
			sb.append('#').append(n);
		}
		String title = attacker.name + " against " + defenderName;
		deliver(attacker, WAR, "", title, sb.toString());
		if (defender != null) {
			deliver(defender, WAR, "", title, sb.toString());
		}
	}

	/** A scout report of the city at x, y (the owner, its hall, stocks and troops) to the scout. */
	public static void scoutReport(World world, Player scout, int x, int y) {
		for (Player q : world.players.values()) {
			for (CityAnswers.City c : CityAnswers.kingdom(q).cities) {
				if (c.x == x && c.y == y) {
					String content = "22#" + q.name + "$20#" + x + "$21#" + y + "$0#" + c.level(1) + "$6#"
							+ q.kingdom.gold + "$8#" + c.wood + "$9#" + c.food + "$10#" + c.iron + "$12#" + c.troops[0]
							+ "$13#" + c.troops[1] + "$11#" + c.troops[2] + "$14#" + c.troops[3] + "$23#-1";
					deliver(scout, SCOUT, "", "Scouting " + c.name, content);
					return;
				}
			}
		}
		deliver(scout, SCOUT, "", "Scouting [" + x + "," + y + "]", "22#-$20#" + x + "$21#" + y);
	}

	/** A hunt report: what was hunted, the experience and fame won and the treasure found. */
	public static void huntReport(Player p, String prey, int experience, int fame, int treasure) {
		deliver(p, HUNT, "", "Hunt", "1#" + prey + "$20#" + experience + "$21#" + fame
				+ (treasure > 0 ? "$28#" + treasure : "") + "$50#" + p.name + " hunted " + prey + ".");
	}

	/**
	 * One page of a ranking: 0 players by level, 1 alliances by their members' levels, 2 players
	 * by experience, 3 players by prestige. Equal scores share a rank.
	 */
	static Reply ranking(World world, int type, int page) {
		Map<String, int[]> scores = new LinkedHashMap<String, int[]>();
		Map<String, String> extras = new LinkedHashMap<String, String>();
		for (Player q : world.players.values()) {
			CityAnswers.Kingdom k = q.kingdom;
			if (type == 1) {
				if (!k.allianceId.isEmpty()) {
					int[] s = scores.computeIfAbsent(k.allianceName, n -> new int[2]);
					s[0] += k.level;
					extras.put(k.allianceName, String.valueOf(++s[1]));
				}
			} else {
				scores.put(q.name, new int[] { type == 0 ? k.level : type == 2 ? k.experience : k.prestige });
				extras.put(q.name, type == 3 ? "" : k.allianceName.isEmpty() ? "-" : k.allianceName);
			}
		}
		List<String> names = new ArrayList<String>(scores.keySet());
		names.sort(Comparator.comparing((String n) -> -scores.get(n)[0]).thenComparing(n -> n));
		Reply reply = Reply.ok();
		List<Object> rows = new ArrayList<Object>();
		for (int i = page * RANKS_PAGE; i < Math.min(names.size(), (page + 1) * RANKS_PAGE); i++) {
			String n = names.get(i);
			int rank = 1;
			while (rank - 1 < i && scores.get(names.get(rank - 1))[0] > scores.get(n)[0]) {
				rank++;
			}
			rows.add(rank);
			rows.add(n);
			rows.add(scores.get(n)[0]);
			rows.add(extras.get(n));
		}
		return reply.add(rows.size() / 4).addAll(rows);
	}

	/** The tasks not yet claimed, each with 1 when its condition holds, else 0. */
	static Reply tasks(World world, Player p) {
		Reply reply = Reply.ok();
		int count = 0;
		for (Object[] t : TASKS) {
			if (!p.mail.claimed.contains(t[0])) {
				count++;
				int[] v = new int[13];
				for (int i = 0; i < 13; i++) {
					v[i] = (Integer) t[4 + i];
				}
				reply.add(100 + (Integer) t[0], t[0], finished(world, p, t) ? 1 : 0, t[1], t[2], t[3]);
				reply.add(v[0], v[1], v[2], v[3], v[4], v[5], v[7], v[6], v[8], v[10], v[9], v[11], v[12]);
			}
		}
		reply.lines.add(0, String.valueOf(count));
		return reply;
	}

	static boolean finished(World world, Player p, Object[] t) {
		if (p.mail.claimed.contains(t[0])) {
			return false;
		}
		CityAnswers.City c = CityAnswers.city(p);
		switch ((Integer) t[0]) {
		case 1:
			return c.level(1) >= 2;
		case 2:
			return c.troops[0] + c.troops[1] + c.troops[2] + c.troops[3] >= 10;
		case 5:
			return !p.email.isEmpty();
		default:
			return p.mail.created > 0;
		}
	}

	/** Pays the task's gold and items and takes it off the list. */
	static void claim(Player p, Object[] t) {
		p.mail.claimed.add((Integer) t[0]);
		CityAnswers.event(p, 100, "Completed the quest \"" + t[1] + "\".");
		CityAnswers.Kingdom k = CityAnswers.kingdom(p);
		k.gold += (Integer) t[4];
		for (int i = 5; i <= 7; i += 2) {
			int item = (Integer) t[i], count = (Integer) t[i + 1];
			if (count > 0) {
				GeneralAnswers.add(k, item, count);
			}
		}
	}
}
