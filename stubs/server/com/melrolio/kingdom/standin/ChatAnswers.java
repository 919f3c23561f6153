package com.melrolio.kingdom.standin;

/**
 * Stand-in game server (not the real one): answers for the chat server: channels, friends and block lists.
 */
class ChatAnswers {

	static void register(StandInServer server) {
	}
}
