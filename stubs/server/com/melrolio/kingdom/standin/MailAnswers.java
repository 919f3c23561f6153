package com.melrolio.kingdom.standin;

/**
 * Stand-in game server (not the real one): answers for letters, reports, rankings and kingdom tasks.
 */
class MailAnswers {

	static void register(StandInServer server) {
	}
}
