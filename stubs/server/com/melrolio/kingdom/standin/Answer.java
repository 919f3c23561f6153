package com.melrolio.kingdom.standin;

/** Stand-in game server (not the real one): computes the reply to one request type. */
public interface Answer {
	Reply answer(Request request, Player player);
}
