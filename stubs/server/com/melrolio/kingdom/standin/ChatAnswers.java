package com.melrolio.kingdom.standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stand-in game server (not the real one): answers for the chat server: channels, friends and block lists.
 * Chat requests (at the URL that reply 231 hands out) name the chat session on their user line.
 * Messages carry one running index; world lines reach everyone, alliance lines the sender's
 * alliance, private lines their sender and receiver. A muted player's lines are refused.
 */
class ChatAnswers {

	/** How many recent lines per channel a new session is shown, and at most per poll. */
	static final int HISTORY = 10;
	/** Characters of message text a poll hands out per channel, so the reply stays short. */
	private static final int BUDGET = 5000;

	/** A player's friends and blocked names, whether staff muted them, and who reported them. */
	public static class Social {
		public final List<String> friends = new ArrayList<String>();
		public final List<String> blocked = new ArrayList<String>();
		public final List<String> reportedBy = new ArrayList<String>();
		public boolean muted;
	}

	/** One chat line: channel 1 world, 2 alliance, 3 private. */
	static class Line {
		int channel, index;
		String from, fromUid, to, alliance, text, time;
	}

	static void register(StandInServer server) {
		World world = server.world;
		List<Line> lines = new ArrayList<Line>();
		int[] next = { 1 };
		server.on(801, (r, p) -> {
			Player me = session(world, r);
			if (me == null) {
				return Reply.error(3, 2000);
			}
			Reply reply = Reply.ok();
			for (int c = 1; c <= 3; c++) {
				List<Line> seen = visible(lines, me, c, -100);
				reply.add(seen.size() > HISTORY ? seen.get(seen.size() - HISTORY - 1).index : -100);
			}
			return reply;
		});
		server.on(817, (r, p) -> {
			Player me = session(world, r);
			if (me == null) {
				return Reply.error(3, 2000);
			}
			Reply reply = Reply.ok();
			for (int c = 1; c <= 3; c++) {
				List<Line> out = new ArrayList<Line>();
				int chars = 0;
				for (Line l : visible(lines, me, c, r.intToken(c - 1))) {
					if (out.size() == HISTORY || chars + l.text.length() > BUDGET) {
						break;
					}
					out.add(l);
					chars += l.text.length();
				}
				reply.add(out.size());
				for (Line l : out) {
					boolean incoming = c == 3 && !l.from.equals(me.name);
					reply.add(l.time, c == 3 && !incoming ? l.to : l.from, l.text, l.index, l.fromUid, 0,
							incoming ? 1 : 0, 0, 0, 0);
				}
			}
			return reply;
		});
		Answer send = (r, p) -> {
			Player me = session(world, r);
			if (me == null) {
				return Reply.error(3, 2000);
			}
			if (me.social.muted) {
				return Reply.error(2, "You are muted.");
			}
			Line l = new Line();
			l.channel = r.typeId == 802 ? 1 : r.typeId == 804 ? 2 : 3;
			l.from = me.name;
			l.fromUid = me.uid;
			l.text = r.token(0);
			l.alliance = me.kingdom.allianceId;
			if (l.channel == 2 && l.alliance.isEmpty()) {
				return Reply.error(2, "You are not in an alliance.");
			}
			if (l.channel == 3) {
				l.to = r.token(1);
				if (!world.players.containsKey(l.to)) {
					return Reply.error(2, "There is no player " + l.to + ".");
				}
			}
			l.time = new SimpleDateFormat("HH:mm").format(new Date());
			l.index = next[0]++;
			lines.add(l);
			return Reply.ok();
		};
		server.on(802, send);
		server.on(804, send);
		server.on(806, send);
		server.on(809, (r, p) -> {
			Player me = session(world, r);
			List<Line> seen = me == null ? new ArrayList<Line>() : visible(lines, me, 1, -100);
			if (seen.isEmpty()) {
				return Reply.ok(0);
			}
			Line last = seen.get(seen.size() - 1);
			return Reply.ok(seen.size(), last.index, last.from, last.text);
		});
		server.on(822, (r, p) -> {
			Player target = world.players.get(r.token(0));
			if (session(world, r) == null || target == null) {
				return Reply.error(2, "There is no player " + r.token(0) + ".");
			}
			target.social.muted = true;
			return Reply.ok(target.name);
		});
		server.on(819, (r, p) -> {
			Player target = world.players.get(r.token(0));
			if (p == null || target == null) {
				return Reply.error(2, "There is no player " + r.token(0) + ".");
			}
			target.social.reportedBy.add(p.name);
			return Reply.ok(target.name);
		});
		server.on(812, (r, p) -> names(p == null ? null : p.social.friends));
		server.on(815, (r, p) -> names(p == null ? null : p.social.blocked));
		server.on(811, (r, p) -> add(world, p, r.token(0), p == null ? null : p.social.friends));
		server.on(816, (r, p) -> add(world, p, r.token(0), p == null ? null : p.social.blocked));
		server.on(813, (r, p) -> p == null ? Reply.error(1) : Reply.ok(p.social.friends.remove(r.token(0)) ? 1 : 0));
		server.on(818, (r, p) -> p == null ? Reply.error(1) : Reply.ok(p.social.blocked.remove(r.token(0)) ? 1 : 0));
	}

	/** The player whose chat session the request names, or null once that session is gone. */
	private static Player session(World world, Request r) {
		for (Player q : world.players.values()) {
			if (r.user.equals(q.chatSession)) {
				return q;
			}
		}
		return null;
	}

	/** The lines of a channel that the player may read, after the given index, oldest first. */
	private static List<Line> visible(List<Line> lines, Player me, int channel, int after) {
		List<Line> out = new ArrayList<Line>();
		for (Line l : lines) {
			if (l.channel != channel || l.index <= after) {
				continue;
			}
			if (channel == 1 || channel == 2 && l.alliance.equals(me.kingdom.allianceId)
					|| channel == 3 && (l.from.equals(me.name) || l.to.equals(me.name))) {
				out.add(l);
			}
		}
		return out;
	}

	private static Reply names(List<String> list) {
		return list == null ? Reply.error(1) : Reply.ok(list.size()).addAll(list);
	}

	/** 1 added, 2 already there, 3 no such player, 4 the player's own name. */
	private static Reply add(World world, Player p, String name, List<String> list) {
		if (p == null) {
			return Reply.error(1);
		}
		if (list.contains(name)) {
			return Reply.ok(2);
		}
		if (!world.players.containsKey(name)) {
			return Reply.ok(3);
		}
		if (name.equals(p.name)) {
			return Reply.ok(4);
		}
		list.add(name);
		return Reply.ok(1);
	}
}
