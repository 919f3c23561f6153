package com.melrolio.kingdom.standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in game server (not the real one): answers for the outside services the client posts to:
 * the offer wall's ad server (version, ad list page, rewards for the ads accepted on it and
 * installed), the push service and the game's push registry, and the social sign-in server
 * (sign-in, the user's name, logout, wall posts).
 */
public class OutsideAnswers {

	/** One ad of the offer wall: the game it advertises and the coins installing it earns. */
	public static class Ad {
		public final int aid, coins;
		public final String pkg, title;

		public Ad(int aid, String pkg, String title, int coins) {
			this.aid = aid;
			this.pkg = pkg;
			this.title = title;
			this.coins = coins;
		}
	}

	/** What the outside services hold (World.outside). */
	public static class Outside {
		/** The ads the offer wall lists; the list's version is their count. */
		public final List<Ad> ads = new ArrayList<Ad>(Arrays.asList(new Ad(1, "com.example.puzzle", "Puzzle Land", 50),
				new Ad(2, "com.example.racing", "Road Racer", 30)));
		/** Ads already paid for, as "device/aid". */
		public final Set<String> paid = new HashSet<String>();
		/** The social account signed in on the device; null when its user declines to sign in. */
		public String socialUser = "Ann Example";
		/** Live sign-in tokens and their accounts; every wall post as "account: attachment". */
		public final Map<String, String> tokens = new HashMap<String, String>();
		public final List<String> posts = new ArrayList<String>();
		/** Registration ids the push service issued (id to app), and the push registry's ids by account. */
		public final Map<String, String> registrations = new HashMap<String, String>();
		public final Map<String, String> pushTokens = new HashMap<String, String>();
		int issued;
	}

	static void register(StandInServer server) {
		Outside o = server.world.outside;
		server.onPath("getVersion.php", (host, path, form, body) -> String.valueOf(o.ads.size()));
		server.onPath("getAdList2.php", (host, path, form, body) -> {
			List<String> installed = Arrays.asList(form.getOrDefault("p", "").split(","));
			StringBuilder page = new StringBuilder("<html><body>");
			for (Ad ad : o.ads) {
				if (!installed.contains(ad.pkg)) {
					page.append("<p><a href=\"javascript:acca.acc(").append(ad.aid).append(",'").append(ad.pkg).append("',")
							.append(ad.aid).append(",'')\">").append(ad.title).append(": ").append(ad.coins).append(" coins</a></p>");
				}
			}
			return page.append("</body></html>").toString();
		});
		server.onPath("getReward2.php", (host, path, form, body) -> rewards(server.world, form));
		server.onPath("/c2dm/register", (host, path, form, body) -> {
			if (form.getOrDefault("sender", "").isEmpty()) {
				return "Error=INVALID_SENDER";
			}
			String id = "APA-" + form.get("app") + "-" + ++o.issued;
			o.registrations.put(id, form.get("app"));
			return "registration_id=" + id;
		});
		server.onPath("/token", (host, path, form, body) -> {
			String id = form.get("registrationId"), account = form.get("accountName");
			if (id == null || !o.registrations.containsKey(id) || account == null || account.isEmpty()) {
				return null;
			}
			o.pushTokens.put(account, id);
			return "ok";
		});
		server.onPath("restserver.php", (host, path, form, body) -> social(o, form));
	}

	/**
	 * Pays each ad a uid accepted whose game is now installed, once per device: "aid,coins,action,game,uid" rows;
	 * the coins go to the kingdom whose id is that uid.
	 */
	private static String rewards(World world, Map<String, String> form) {
		Outside o = world.outside;
		String[] aids = form.getOrDefault("a", "").split(";", -1), pkgs = form.getOrDefault("p", "").split(";", -1);
		String[] devices = form.getOrDefault("d", "").split(";", -1), uids = form.getOrDefault("u", "").split(";", -1);
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < uids.length && i < aids.length && i < pkgs.length && i < devices.length; i++) {
			List<String> lineAids = Arrays.asList(aids[i].split(",")), linePkgs = Arrays.asList(pkgs[i].split(","));
			for (Ad ad : o.ads) {
				int at = lineAids.indexOf(String.valueOf(ad.aid));
				if (at >= 0 && at < linePkgs.size() && linePkgs.get(at).equals(ad.pkg) && o.paid.add(devices[i] + "/" + ad.aid)) {
					for (Player p : world.players.values()) {
						if (p.uid.equals(uids[i])) {
							p.kingdom.coins += ad.coins;
						}
					}
					out.append(out.length() > 0 ? ";" : "").append(ad.aid).append(',').append(ad.coins).append(",1,")
							.append(form.get("g")).append(',').append(uids[i]);
				}
			}
		}
		return out.toString();
	}

	private static String social(Outside o, Map<String, String> form) {
		String method = form.getOrDefault("method", "");
		if (method.equals("auth.login")) {
			if (o.socialUser == null) {
				return "error=access_denied";
			}
			String token = "token-" + ++o.issued;
			o.tokens.put(token, o.socialUser);
			return "access_token=" + token;
		}
		String account = o.tokens.get(form.get("access_token"));
		if (account == null) {
			return "false";
		}
		switch (method) {
		case "me":
			return "{\"id\":\"" + Math.abs(account.hashCode()) + "\",\"name\":\"" + account.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
		case "auth.expireSession":
			o.tokens.remove(form.get("access_token"));
			return "true";
		case "stream.publish":
			o.posts.add(account + ": " + form.get("attachment"));
			return String.valueOf(o.posts.size());
		default:
			return "false";
		}
	}
}
