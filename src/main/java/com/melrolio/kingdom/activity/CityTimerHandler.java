/*
 * Timer messages for the city activity. 131073 passes arg1 as a mission position to
 * handleMissionType. 2097153 starts a chat query that reports as request 100, and 2097154 starts a
 * signal query that reports as request 7. Each message then goes to the base handler.
 */
package com.melrolio.kingdom.activity;

import android.os.Handler;
import android.os.Message;

import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.SignalQueryTask;
import com.melrolio.kingdom.task.chat.ChatQueryTask;

class CityTimerHandler extends Handler {
	final CityActivity activity;

	CityTimerHandler(CityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 131073:
			final int pos = msg.arg1;
			activity.handleMissionType(pos);
			break;
		case 2097153:
			KingdomLog.info("in mCityHandler,getting top msg.");
			new ChatQueryTask(activity.taskCallback, 100).execute();
			break;
		case 2097154:
			new SignalQueryTask(activity.taskCallback, 7).execute(new Integer[] { 0 });
			break;
		}
		super.handleMessage(msg);
	}
}
