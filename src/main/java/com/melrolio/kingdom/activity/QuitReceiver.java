/*
 * Logs each quit broadcast and passes the intent to the screen's onQuit, which decides from the
 * intent's close-top flag whether that screen finishes.
 */
package com.melrolio.kingdom.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrolio.kingdom.log.KingdomLog;

class QuitReceiver extends BroadcastReceiver {

	final KingdomActivty activity;

	QuitReceiver(KingdomActivty activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		KingdomLog.info("on quit");
		activity.onQuit(intent);
	}

}
