package com.melrolio.kingdom.standin;

import com.melrolio.kingdom.device.MarketStandIn;

/**
 * Stand-in game server (not the real one): answers for the shop's products (284), coins bought
 * with the account's prepaid credit (285), market purchases checked with the market and credited
 * (286) and VIP time bought with coins (249).
 */
class ShopAnswers {

	/** The products on sale: id, price and the coins each one adds. */
	static final Object[][] PRODUCTS = { { "basic", 0.99, 20 }, { "medium", 4.99, 110 }, { "super", 9.99, 240 },
			{ "sv1", 1.99, 40 }, { "sv2", 2.99, 65 }, { "sv3", 19.99, 500 } };
	static final String PREFIX = "com.melrolio.kingdom.googlecheckout.";
	/** What the VIP time screen offers: coins paid, one minute of VIP time each. */
	static final int[] VIP_PAYS = { 10, 30, 120, 200 };

	static void register(StandInServer server) {
		server.on(284, (r, p) -> {
			Reply reply = Reply.ok(PRODUCTS.length);
			for (Object[] product : PRODUCTS) {
				reply.add(PREFIX + product[0], product[2] + " coins", "Adds " + product[2] + " coins to your kingdom.",
						product[1]);
			}
			return reply;
		});
		server.on(285, (r, p) -> {
			int amount = r.intToken(0);
			if (p == null || (amount != 20 && amount != 50)) {
				return Reply.error(1);
			}
			if (p.credit < amount) {
				return Reply.error(2, "Your account holds credit for " + p.credit + " coins; recharge it to buy " + amount + ".");
			}
			p.credit -= amount;
			CityAnswers.kingdom(p).coins += amount;
			return Reply.ok("Bought " + amount + " coins; you have " + p.kingdom.coins + " coins and credit for " + p.credit
					+ " more.");
		});
		server.on(286, (r, p) -> {
			Object[] product = product(r.token(0));
			String payload = r.token(1), signature = r.token(2);
			if (p == null || product == null) {
				return Reply.error(1);
			}
			if (!payload.startsWith(p.uid + "GAMESERVER")) {
				return Reply.error(2, "This purchase was made for another account.");
			}
			// Asked as a game server asks the store's own server whether an order was paid.
			if (!MarketStandIn.settle(r.token(0), payload, "null".equals(signature) ? null : signature)) {
				return Reply.error(2, "The store holds no paid order of " + product[2] + " coins to credit.");
			}
			CityAnswers.kingdom(p).coins += (Integer) product[2];
			return Reply.ok("Added " + product[2] + " coins; you have " + p.kingdom.coins + ".", payload);
		});
		server.on(249, (r, p) -> {
			int pay = r.intToken(0);
			if (p == null) {
				return Reply.error(1);
			}
			if (java.util.Arrays.stream(VIP_PAYS).noneMatch(v -> v == pay)) {
				return Reply.error(2490);
			}
			CityAnswers.Kingdom k = CityAnswers.kingdom(p);
			if (k.coins < pay) {
				return Reply.error(2, "VIP time costs " + pay + " coins; you have " + k.coins + ".");
			}
			k.coins -= pay;
			p.vipUntil = Math.max(p.vipUntil, System.currentTimeMillis()) + pay * 60000L;
			return Reply.ok(p.vipUntil / 1000);
		});
	}

	static Object[] product(String productId) {
		for (Object[] product : PRODUCTS) {
			if ((PREFIX + product[0]).equals(productId)) {
				return product;
			}
		}
		return null;
	}

	/** The end of the player's VIP time in server seconds, 0 when it has run out. */
	static long vipEnd(Player p) {
		return p.vipUntil > System.currentTimeMillis() ? p.vipUntil / 1000 : 0;
	}
}
