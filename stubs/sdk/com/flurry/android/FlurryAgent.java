package com.flurry.android;

import android.content.Context;

/**
 * Stand-in for the Flurry analytics SDK (an outside service, not rebuilt): sessions start and end
 * and nothing is reported anywhere.
 */
public final class FlurryAgent {

	private FlurryAgent() {
	}

	public static void onStartSession(Context context, String apiKey) {
	}

	public static void onEndSession(Context context) {
	}
}
