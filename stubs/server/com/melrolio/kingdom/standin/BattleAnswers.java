package com.melrolio.kingdom.standin;

/**
 * Stand-in game server (not the real one): answers for troop actions and battles.
 */
class BattleAnswers {

	static void register(StandInServer server) {
	}
}
