package com.melrolio.kingdom.standin;

/**
 * Stand-in game server (not the real one): answers for the general and the treasures.
 */
class GeneralAnswers {

	static void register(StandInServer server) {
	}
}
