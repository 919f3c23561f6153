package com.melrolio.kingdom.standin;

/**
 * Stand-in game server (not the real one): answers for accounts: device login, login, register, bind, verify, re-login.
 */
class AccountAnswers {

	static void register(StandInServer server) {
	}
}
