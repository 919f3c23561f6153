/*
 * Opens MoreActivity from any given Context through one static call, with no instance needed.
 */
package com.melverio.api.moreclient;

import android.content.Context;
import android.content.Intent;

/**
 * Start the activity
 *
 */
public class MoreHelper {

	public static void showMoreGames(Context context) {
		Intent intent = new Intent(context, MoreActivity.class);
		context.startActivity(intent);
	}

}
