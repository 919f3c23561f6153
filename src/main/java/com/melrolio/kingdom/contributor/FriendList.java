/*
 * Gives static entry points for friend and blacklist requests. Each request method builds a body
 * from a request type id, the logged-in username and, for add or remove, a name. It posts the
 * body, waits for the reply, and runs the reply through RequestHelper.parseResponse with the
 * matching handler, then returns the filled Response. The handlers write into the two shared lists
 * and the two loaded flags held here, locking on the list object.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.ArrayList;
import java.util.Iterator;

public class FriendList {

	/**
	 * Only the load handlers set these, and only after reading a full reply. Nothing here sets
	 * them back to false.
	 */
	static boolean friendsLoaded = false;
	static boolean blacklistLoaded = false;

	/**
	 * Shared with the handlers, which lock on the list itself. Code that reads these lists from
	 * another thread should lock on them too.
	 */
	final static ArrayList friendNames = new ArrayList();

	final static ArrayList blacklistNames = new ArrayList();

	/**
	 * The handlers keep no state between calls, so one instance of each serves every request.
	 */
	private static ResponseHandler addFriendHandler = new AddFriendHandler();
	private static ResponseHandler friendListLoadHandler = new FriendListLoadHandler();
	private static ResponseHandler removeFriendHandler = new RemoveFriendHandler();
	private static ResponseHandler addBlacklistHandler = new AddBlacklistHandler();
	private static ResponseHandler blacklistLoadHandler = new BlacklistLoadHandler();
	private static ResponseHandler removeBlacklistHandler = new RemoveBlacklistHandler();

	/**
	 * The name travels twice: as a body token for the server and as args[0] so the handler knows
	 * which entry to add.
	 */
	public static Response addFriend(final String friendName) {
		final Iterator itor = RequestHelper.postToServer(RequestHelper
				.buildRequestBody(811,
						LoginManager.getUsername(), friendName));
		final Response feedback = new Response();
		RequestHelper.parseResponse(feedback, itor, addFriendHandler,
				friendName);
		return feedback;
	}

	/**
	 * Returns the live shared list, so later loads and edits show through it.
	 */
	public static ArrayList getFriendNames() {
		return friendNames;
	}

	public static Response removeFriend(final String friendName) {
		final Iterator itor = RequestHelper.postToServer(RequestHelper
				.buildRequestBody(813,
						LoginManager.getUsername(), friendName));
		final Response feedback = new Response();
		RequestHelper.parseResponse(feedback, itor, removeFriendHandler,
				friendName);
		return feedback;
	}

	public static ArrayList getBlacklistNames() {
		return blacklistNames;
	}

	public static Response addToBlacklist(final String name) {
		final Iterator itor = RequestHelper.postToServer(RequestHelper
				.buildRequestBody(816,
						LoginManager.getUsername(), name));
		final Response feedback = new Response();
		RequestHelper.parseResponse(feedback, itor, addBlacklistHandler, name);
		return feedback;
	}

	public static boolean isFriendsLoaded() {
		return friendsLoaded;
	}

	public static Response removeFromBlacklist(final String name) {
		final Iterator itor = RequestHelper.postToServer(RequestHelper
				.buildRequestBody(818,
						LoginManager.getUsername(), name));
		final Response feedback = new Response();
		RequestHelper.parseResponse(feedback, itor, removeBlacklistHandler,
				name);
		return feedback;
	}

	public static boolean isBlacklistLoaded() {
		return blacklistLoaded;
	}

	public static Response requestFriendList() {
		final Iterator itor = RequestHelper.postToServer(RequestHelper
				.buildRequestBody(812,
						LoginManager.getUsername()));
		final Response feedback = new Response();
		RequestHelper.parseResponse(feedback, itor, friendListLoadHandler);
		return feedback;
	}

	public static Response requestBlacklist() {
		final Iterator itor = RequestHelper.postToServer(RequestHelper
				.buildRequestBody(815,
						LoginManager.getUsername()));
		final Response feedback = new Response();
		RequestHelper.parseResponse(feedback, itor, blacklistLoadHandler);
		return feedback;
	}
}
