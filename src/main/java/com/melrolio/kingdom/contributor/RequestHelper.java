/*
 * Builds request bodies, posts them, and parses the replies for all the request handlers. Bodies
 * and replies are both lines joined by CRLF, and a reply starts with a response id and a numeric
 * code. For code 0, parseResponse hands the remaining tokens to the handler's fillData. It handles
 * codes 1, 2, 2000 and 2001 itself and passes any other code to describeError. A missing reply, or
 * any RuntimeException while parsing, becomes an error message on the Response instead of a thrown
 * exception.
 */
package com.melrolio.kingdom.contributor;

import android.text.TextUtils;

import com.melrolio.kingdom.ContributorMessage;
import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.log.KingdomLog;

import java.util.Arrays;
import java.util.Iterator;

public class RequestHelper {

	/**
	 * Starts at 0 until seedRequestId sets it from the clock. Each nextRequestId call returns the
	 * value and then adds one.
	 */
	private static long requestCounter = 0;

	public static String buildErrorMessage(final int errorCode) {
		return String.format(
				Kingdom.instance.getString(R.string.tip_unknown_error),
				Integer.valueOf(errorCode));
	}

	/**
	 * Every field is followed by CRLF, the last one included. Example: type 811, counter 42, user
	 * "u1" and token "u2" give "811\r\n42\r\nu1\r\nu2\r\n".
	 */
	public static String buildRequestBody(final int typeId,
			final String requestUserId, final Object... textToken) {

		StringBuffer contentBuffer = new StringBuffer();
		contentBuffer.append(typeId);
		contentBuffer.append("\r\n");
        contentBuffer.append(nextRequestId());
        contentBuffer.append("\r\n");
		contentBuffer.append(requestUserId);
		contentBuffer.append("\r\n");
		for (Object token : textToken) {
			contentBuffer.append(token);
			contentBuffer.append("\r\n");
		}
		return contentBuffer.toString();
	}

	public static Iterator postToServer(final String postContent) {

		return postRequest(postContent, serverUrl());

	}

	/** The game server: the account's own URL if a login gave one, else the default. */
	static String serverUrl() {
		String targetUrl = LoginManager.getToken();
        // A null or blank token counts as no account URL.
        boolean emptyUrl = (targetUrl == null) || (targetUrl.trim().equals(""));
		return emptyUrl ? "http://api.example/service/port_device.php" : targetUrl;
	}

	public static Iterator postRequest(final String postContent,
			final String targetUrl) {

        KingdomLog.logInfo("Post Content", postContent);

		String stringFeedback = MelrolioKingdomUploader
				.postData(postContent, targetUrl,
						20000);
        KingdomLog.logInfo("Result Content",
                "============  send  ============");
        KingdomLog.logInfo("Result Content", "target url :" + targetUrl);
        KingdomLog.logInfo("Result Content", postContent);
        KingdomLog.logInfo("Result Content",
                "^^^^^^^^^^^^ result ^^^^^^^^^^^^");
        KingdomLog.logInfo("Result Content", stringFeedback);

		// null means the upload gave no reply. parseResponse turns a null iterator into the
		// connection-failed message.
		if (stringFeedback == null) {
			return null;
		}

		// Splitting on CRLF gives one token per line in reply order, and the handlers consume them
		// with next().
		String[] messages = TextUtils.split(stringFeedback, "\r\n");
		return Arrays.asList(messages).iterator();
	}

	public static void seedRequestId() {
		requestCounter = System.currentTimeMillis();
	}

	/**
	 * Synchronized so that concurrent requests each get a distinct id.
	 */
	private static synchronized long nextRequestId() {
		return requestCounter++;
	}

	public static void parseFeedbackHeader(final Response feedback,
			final Iterator itor) {
		if (feedback == null || itor == null) {
			throw new IllegalArgumentException(
					"Feedback or itors be null.");
		}

		// Both header tokens must be present. The IllegalArgumentException thrown otherwise is a
		// RuntimeException, so parseResponse catches it.
		if (itor.hasNext()) {
			feedback.responseId = (String) itor.next();
		} else {
			throw new IllegalArgumentException("Could not get tokens from itors.");
		}

		if (itor.hasNext()) {
			feedback.code = Integer.parseInt((String) itor.next());
		} else {
			throw new IllegalArgumentException("Could not get tokens from itors.");
		}

	}

	public static void parseResponse(final Response feedback,
			final Iterator itor, final ResponseHandler handler,
			Object... args) {

		if (feedback == null) {
			throw new IllegalArgumentException("feedback should not be null.");
		}

		if (itor == null) {
			feedback.message = Kingdom.instance.getString(R.string.connection_failed);
			return;
		}

        try {
            parseFeedbackHeader(feedback, itor);
            if (feedback.code == 0) {
                // A success reply that holds only the header skips fillData entirely.
                if (itor.hasNext()) {
                    handler.fillData(itor, feedback, args);
                }
            } else {
                KingdomLog.error("on error,code: " + feedback.code);
                if (feedback.code == 1) {
                    feedback.message = String
                            .format(Kingdom.instance
                                            .getString(R.string.tip_unknown_error,
                                    feedback.code));
                } else if (feedback.code == 2) {
                    // For code 2, the next token becomes the message. If that token is missing,
                    // next() throws and control falls to the catch below.
                    feedback.message = (String) itor.next();
                } else if (feedback.code == 2000) {
                    // session expired: log in again with the stored login data
                    feedback.message = Kingdom.instance
                            .getString(R.string.tip_session_expired);
                    ContributorMessage message = LoginManager.readLoginFile(Kingdom.instance.getApplicationContext());
                    if(message != null){
                        // The second argument is 1 for a manual login and 0 otherwise.
                        LoginManager.deviceLogin(message, LoginManager.isManualLogin() ? 1 : 0);
                    }
                } else if (feedback.code == 2001) {
                    feedback.message = Kingdom.instance
                                    .getString(R.string.error_account_token_expired);
                } else {
                    handler.describeError(itor, feedback, args);
                }
            }
        } catch (RuntimeException e) {
            logParseError(e);
            // A failure under code 0 is recorded as code 1 so callers still see an error. Other
            // codes are kept and quoted in the built message.
            if (feedback.code == 0) {
                feedback.code = 1;
            }
            feedback.message = buildErrorMessage(feedback.code);
        }
	}

    public static void logParseError(RuntimeException e) {

        String info = "ErrorFound:%1$s\n";
        KingdomLog.logErrorIfEnabled("Parsing Error",
                String.format(info,
                        e.toString()));
        e.printStackTrace();
    }
}
