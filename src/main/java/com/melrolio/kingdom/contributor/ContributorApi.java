package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ContributorApi {

	static String sessionId;
	static String sessionKey;
	public static ArrayList typeOneItems = new ArrayList();
	public static ArrayList typeTwoItems = new ArrayList();
	public static ArrayList typeThreeItems = new ArrayList();

	static boolean sessionActive = false;
	/** The account the chat session was opened for; another account's login needs its own. */
	static String sessionUser;
	private static ResponseHandler sessionHandler = new SessionHandler();

	public static int bestRankOne = -100;
	public static int bestRankTwo = -100;
	public static int bestRankThree = -100;
	static boolean scoresLoaded = false;
	private static ResponseHandler scoreHandler = new ScoreHandler();
	private static ResponseHandler rankingHandler = new RankingHandler();
	private static ResponseHandler noOpHandler = new NoOpHandler();
	private static ResponseHandler messageHandler = new StringErrorHandler();
	private static ResponseHandler reportHandler = new ReportErrorHandler();

	static ArrayList summaryLines = new ArrayList();
	private static ResponseHandler summaryHandler = new SummaryHandler();

	private static ArrayList pendingSummaries = null;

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

	public static List profanityList = Arrays.asList(profanityWords);

	public static Response requestGameStatus(final String userName) {
		final Iterator wordItor = RequestHelper.postRequest(RequestHelper
				.buildRequestBody(802,
						getSessionId(), userName), getSessionKey());
		final Response feedback = new Response();
		RequestHelper.parseResponse(feedback, wordItor, noOpHandler);

		return feedback;
	}

	public static Response requestReply(final String toChannelId,
			final String content) {
		final Iterator wordItor = RequestHelper.postRequest(RequestHelper
				.buildRequestBody(806, ContributorApi.getSessionId(), content, toChannelId), getSessionKey());
		final Response feedback = new Response();
		RequestHelper.parseResponse(feedback, wordItor, noOpHandler);
		return feedback;
	}

	public static String getSessionId() {
		return sessionId;
	}

	public static Response requestStatistics(String statistics) {
		final Iterator wordItor = RequestHelper.postRequest(RequestHelper
				.buildRequestBody(804,
						getSessionId(), statistics), getSessionKey());
		final Response feedback = new Response();
		RequestHelper.parseResponse(feedback, wordItor, noOpHandler);

		return feedback;
	}

	public static String getSessionKey() {
		return sessionKey;
	}

	public static Response requestReport(String content) {
		final Iterator wordItor = RequestHelper.postToServer(RequestHelper
				.buildRequestBody(819,
						LoginManager.getUsername(), content));
		final Response feedback = new Response();
		RequestHelper.parseResponse(feedback, wordItor, messageHandler,
				content);
		return feedback;
	}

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

	public static Response requestRankingMessage(String content) {
		final Iterator wordItor = RequestHelper.postRequest(RequestHelper
				.buildRequestBody(822,
						getSessionId(), content), getSessionKey());
		final Response feedback = new Response();
		RequestHelper.parseResponse(feedback, wordItor, reportHandler, content);
		return feedback;
	}

	/*
	 * Scores
	 */
	public static boolean isScoresLoaded() {
		return scoresLoaded;
	}

	public static Response requestScores() {
		final Iterator wordItor = RequestHelper.postRequest(RequestHelper
				.buildRequestBody(801,
						getSessionId()), getSessionKey());
		final Response feedback = new Response();
		RequestHelper.parseResponse(feedback, wordItor, scoreHandler);
		return feedback;
	}

	public static Response requestBestRanks() {
		final Iterator wordItor = RequestHelper.postRequest(RequestHelper
				.buildRequestBody(817,
						ContributorApi.getSessionId(), ContributorApi.bestRankOne,
						ContributorApi.bestRankTwo, ContributorApi.bestRankThree),
				ContributorApi.getSessionKey());
		final Response feedback = new Response();
		feedback.code = 0; //default
		RequestHelper.parseResponse(feedback, wordItor, rankingHandler);
		return feedback;
	}

	public static ArrayList getSummaryLines() {
		return summaryLines;
	}

	public static Response requestSummaries() {
		final Iterator wordItor = RequestHelper.postRequest(RequestHelper
				.buildRequestBody(809,
						getSessionId()), getSessionKey());
		final Response feedback = new Response();
		RequestHelper.parseResponse(feedback, wordItor, summaryHandler);
		return feedback;
	}

}
