package com.melrolio.kingdom.activity.facebook;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the sign-in session's token across runs: saved after a login, cleared after a logout, and
 * put back into a new session by syncFacebook.
 */
public class FacebookLoginHelper {
	private static final String PREFS = "facebook-session";
	private static final String TOKEN = "access_token";

	public static void save(com.b.a.f session, Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
		editor.putString(TOKEN, session.getAccessToken());
		editor.commit();
	}

	/** Puts the stored token, if any, into session. */
	public static void syncFacebook(com.b.a.f session, Context context) {
		session.setAccessToken(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(TOKEN, null));
	}

	public static void clear(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
		editor.clear();
		editor.commit();
	}
}
