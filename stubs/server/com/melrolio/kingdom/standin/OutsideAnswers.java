package com.melrolio.kingdom.standin;

/**
 * Stand-in game server (not the real one): answers for the outside services the client posts to: the offer wall's ad server, push and social sign-in.
 */
class OutsideAnswers {

	static void register(StandInServer server) {
	}
}
