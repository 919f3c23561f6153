package com.melrolio.kingdom.standin;

/**
 * Stand-in game server (not the real one): answers for accounts: device login, login, register, bind, re-login (new accounts: MailAnswers).
 * Every login remembers its device (the UDID header), so requests whose user line is not a name
 * still find their player.
 */
class AccountAnswers {

	/** How long a login stays valid, in seconds. */
	static final long SESSION_SECONDS = 30L * 24 * 3600;
	private static int chatSessions;

	static void register(StandInServer server) {
		World world = server.world;
		server.on(103, (r, p) -> {
			Player found = null;
			for (Player q : world.players.values()) {
				if (q.deviceId.equals(r.user)) {
					found = q;
				}
			}
			if (found == null) {
				String name = "guest" + (world.players.size() + 1);
				while (world.players.containsKey(name)) {
					name = name + "x";
				}
				found = world.create(name);
				found.deviceId = r.user;
			}
			return session(world, r, found);
		});
		server.on(101, (r, p) -> {
			boolean byName = !r.user.isEmpty();
			Player q = world.players.get(byName ? r.user : r.token(1));
			if (q == null) {
				return Reply.error(1012);
			}
			if (byName && !r.token(0).equals(q.password)) {
				return Reply.error(1010);
			}
			return session(world, r, q);
		});
		server.on(100, (r, p) -> {
			if (world.players.containsKey(r.user)) {
				return Reply.error(1000);
			}
			Player q = world.create(r.user);
			q.password = r.token(0);
			q.email = r.token(1);
			return session(world, r, q);
		});
		server.on(280, (r, p) -> {
			String name = r.token(0);
			if (p == null) {
				return Reply.error(1);
			}
			if (!name.equals(p.name) && world.players.containsKey(name)) {
				return Reply.error(1000);
			}
			world.players.remove(p.name);
			p.name = name;
			p.password = r.token(1);
			p.email = r.token(2);
			world.players.put(name, p);
			return session(world, r, p);
		});
		server.on(231, (r, p) -> {
			if (p == null) {
				return Reply.error(1);
			}
			p.chatSession = "chat" + p.uid + "-" + (++chatSessions);
			return Reply.ok(p.chatSession, server.url("/chat"));
		});
	}

	/** A game request of a login whose session ran out: answered 2000 until the device logs in again. */
	static boolean expired(Request r, Player p) {
		return r.typeId >= 200 && r.typeId < 800 && p != null && p.expiry > 0 && p.expiry < System.currentTimeMillis() / 1000;
	}

	/** A login reply (account name, uid, expiry); the device now plays this account. */
	private static Reply session(World world, Request r, Player p) {
		if (r.udid != null) {
			world.byDevice.put(r.udid, p);
		}
		p.expiry = System.currentTimeMillis() / 1000 + SESSION_SECONDS;
		return Reply.ok(p.name, p.uid, p.expiry);
	}
}
