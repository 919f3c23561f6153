package com.melrolio.kingdom.standin;

/**
 * Stand-in game server (not the real one): answers for the kingdom, the current city, its task queue, signals, the secret gift and the world state.
 */
class CityAnswers {

	static void register(StandInServer server) {
	}
}
