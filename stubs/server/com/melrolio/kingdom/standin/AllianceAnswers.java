package com.melrolio.kingdom.standin;

/**
 * Stand-in game server (not the real one): answers for alliances, members, roles, applicants, log, upgrade, donation, alliance troops and mines.
 */
class AllianceAnswers {

	static void register(StandInServer server) {
	}
}
