package com.melrolio.kingdom.standin;

/**
 * Stand-in game server (not the real one): answers for the world map, own cities, oases, fortified spots and the actions on a spot.
 */
class MapAnswers {

	static void register(StandInServer server) {
	}
}
