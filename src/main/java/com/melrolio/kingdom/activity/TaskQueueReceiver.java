/*
 * Logs the task-queue-loaded broadcast, runs the screen's onTaskQueueLoaded hook, then hides the
 * progress indicator if the kingdom, city and task loads have all finished.
 */
package com.melrolio.kingdom.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrolio.kingdom.log.KingdomLog;

class TaskQueueReceiver extends BroadcastReceiver {

	final KingdomActivty activity;

	TaskQueueReceiver(KingdomActivty activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		KingdomLog.info("got intent");
		activity.onTaskQueueLoaded();
		activity.dismissProgressIfLoaded();
	}

}
