/*
 * Sends chat and moderation requests and keeps the chat session and per-channel state they need.
 * The world, alliance and private message requests, along with the mute, last-index and summary
 * requests, go to chatUrl and carry sessionId rather than the username. requestSession (231) and
 * reportPlayer (819) go to the main server with the username instead. Nothing in this class
 * assigns sessionId or chatUrl, so each chat request sends whatever those fields hold when it is
 * called.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ChatService {

	static String sessionId;
	static String chatUrl;
	/**
	 * These lists are public and start empty; methods in this class never add to or clear them.
	 */
	public static ArrayList worldMessages = new ArrayList();
	public static ArrayList allianceMessages = new ArrayList();
	public static ArrayList privateMessages = new ArrayList();

	static boolean sessionActive = false;
	/** The account the chat session was opened for; another account's login needs its own. */
	static String sessionUser;
	private static ResponseHandler sessionHandler = new SessionHandler();

	/**
	 * requestNewMessages sends these three values in world, alliance and private order, so they
	 * start at -100 until something else sets them.
	 */
	public static int lastWorldIndex = -100;
	public static int lastAllianceIndex = -100;
	public static int lastPrivateIndex = -100;
	static boolean lastIndexesLoaded = false;
	/**
	 * Each handler is chosen by the request whose reply it parses, not by its class name:
	 * ScoreHandler parses 801, RankingHandler 817, NoOpHandler the three send requests,
	 * StringErrorHandler the report (819) and ReportErrorHandler the mute (822).
	 */
	private static ResponseHandler lastIndexesHandler = new ScoreHandler();
	private static ResponseHandler newMessagesHandler = new RankingHandler();
	private static ResponseHandler noOpHandler = new NoOpHandler();
	private static ResponseHandler reportHandler = new StringErrorHandler();
	private static ResponseHandler muteHandler = new ReportErrorHandler();

	static ArrayList summaryLines = new ArrayList();
	private static ResponseHandler summaryHandler = new SummaryHandler();

	private static ArrayList pendingSummaries = null;

	/**
	 * Some entries carry a leading or trailing space, so " tit " and "ass " are different strings
	 * from their bare forms.
	 */
	public static String[] profanityWords = new String[] { "ass ", "anal ",
			"anus ", "bitch", "blowjob", "sex", "bullshit", "butt ", "penis",
			"cock", "cum", "cunt", "dick", "fuck", "shit", "fag", "fellatio",
			"gay", "handjob", "homo", "humping", "muff", "nigga", "nigger",
			"nutsack", "pecker", "piss", " poon", "prick", "queer", "rimjob",
			"poop", "slut ", "snatch", "twat", "vag ", "wank", "wtf ",
			"stfu ", "fagot ", "faggot ", "cunt ", "niggs", "spic ", "spick ",
			"kike ", "nipple", " tit ", "cocksucker", "penis", "vagina",
			"lickpussy", "whore", "hussy", "idiot", "porn", "pussy", "boob",
			"dyke", "enema", "fart ", "jackoff", "knob ", "kawk", "masterbate",
			"orgasm", "orifice", "poo ", "whore", "retard", "jackass", "rape",
			"blossom" };

	/**
	 * Arrays.asList gives a fixed-size view backed by profanityWords, so writes to the array show
	 * through it and add or remove throws.
	 */
	public static List profanityList = Arrays.asList(profanityWords);

	public static Response sendWorldMessage(final String content) {
		final Iterator wordItor = RequestHelper.postRequest(RequestHelper
				.buildRequestBody(802,
						getSessionId(), content), getChatUrl());
		final Response feedback = new Response();
		RequestHelper.parseResponse(feedback, wordItor, noOpHandler);

		return feedback;
	}

	public static Response sendPrivateMessage(final String receiver,
			final String content) {
		// The parameters arrive as receiver then content, but the request sends content first and
		// receiver second.
		final Iterator wordItor = RequestHelper.postRequest(RequestHelper
				.buildRequestBody(806, ChatService.getSessionId(), content, receiver), getChatUrl());
		final Response feedback = new Response();
		RequestHelper.parseResponse(feedback, wordItor, noOpHandler);
		return feedback;
	}

	public static String getSessionId() {
		return sessionId;
	}

	public static Response sendAllianceMessage(String content) {
		final Iterator wordItor = RequestHelper.postRequest(RequestHelper
				.buildRequestBody(804,
						getSessionId(), content), getChatUrl());
		final Response feedback = new Response();
		RequestHelper.parseResponse(feedback, wordItor, noOpHandler);

		return feedback;
	}

	public static String getChatUrl() {
		return chatUrl;
	}

	/**
	 * Unlike mutePlayer, this request goes to the main server keyed by username. The name is also
	 * handed to the handler for its message.
	 */
	public static Response reportPlayer(String playerName) {
		final Iterator wordItor = RequestHelper.postToServer(RequestHelper
				.buildRequestBody(819,
						LoginManager.getUsername(), playerName));
		final Response feedback = new Response();
		RequestHelper.parseResponse(feedback, wordItor, reportHandler,
				playerName);
		return feedback;
	}

	/**
	 * Both checks are needed: after another account logs in, the flag can still be set, but the
	 * username no longer matches sessionUser, so this returns false.
	 */
	public static boolean isSessionActive() {
		return sessionActive && LoginManager.getUsername().equals(sessionUser);
	}

	public static Response requestSession() {
		final Iterator wordItor = RequestHelper
				.postToServer(RequestHelper.buildRequestBody(
						231,
						LoginManager.getUsername()));
		final Response feedback = new Response();
		RequestHelper.parseResponse(feedback, wordItor, sessionHandler);
		return feedback;
	}

	/**
	 * Sent on the chat session, and the player name is also passed to the handler.
	 */
	public static Response mutePlayer(String playerName) {
		final Iterator wordItor = RequestHelper.postRequest(RequestHelper
				.buildRequestBody(822,
						getSessionId(), playerName), getChatUrl());
		final Response feedback = new Response();
		RequestHelper.parseResponse(feedback, wordItor, muteHandler, playerName);
		return feedback;
	}

	/*
	 * Last message index per channel
	 */
	public static boolean isLastIndexesLoaded() {
		return lastIndexesLoaded;
	}

	public static Response requestLastIndexes() {
		final Iterator wordItor = RequestHelper.postRequest(RequestHelper
				.buildRequestBody(801,
						getSessionId()), getChatUrl());
		final Response feedback = new Response();
		RequestHelper.parseResponse(feedback, wordItor, lastIndexesHandler);
		return feedback;
	}

	/**
	 * The three last indexes are sent exactly as the fields hold them, so the reply depends on
	 * whatever values they hold at the time of the call.
	 */
	public static Response requestNewMessages() {
		final Iterator wordItor = RequestHelper.postRequest(RequestHelper
				.buildRequestBody(817,
						ChatService.getSessionId(), ChatService.lastWorldIndex,
						ChatService.lastAllianceIndex, ChatService.lastPrivateIndex),
				ChatService.getChatUrl());
		final Response feedback = new Response();
		feedback.code = 0; //default
		RequestHelper.parseResponse(feedback, wordItor, newMessagesHandler);
		return feedback;
	}

	/**
	 * Returns the shared list itself, not a copy.
	 */
	public static ArrayList getSummaryLines() {
		return summaryLines;
	}

	public static Response requestSummaries() {
		final Iterator wordItor = RequestHelper.postRequest(RequestHelper
				.buildRequestBody(809,
						getSessionId()), getChatUrl());
		final Response feedback = new Response();
		RequestHelper.parseResponse(feedback, wordItor, summaryHandler);
		return feedback;
	}

}
