package com.melrolio.kingdom.standin;

/**
 * Stand-in game server (not the real one): answers for products, coins and VIP time.
 */
class ShopAnswers {

	static void register(StandInServer server) {
	}
}
