/*
 * Logs each load-error broadcast and hands the intent to the screen's onError, which reads the
 * error text from the intent and shows it.
 */
package com.melrolio.kingdom.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrolio.kingdom.log.KingdomLog;

class ErrorReceiver extends BroadcastReceiver {

	final KingdomActivty activity;

	ErrorReceiver(KingdomActivty activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		KingdomLog.info("on error");
		activity.onError(intent);
	}

}
