package com.melrolio.kingdom.standin;

/**
 * Stand-in game server (not the real one): answers for the marketplace: listings, buying, selling, my listings.
 */
class MarketAnswers {

	static void register(StandInServer server) {
	}
}
