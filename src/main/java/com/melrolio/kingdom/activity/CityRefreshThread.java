/*
 * Runs off the UI thread. It saves again and then clears any stored pending messages, then sends
 * message 1 to rewardHandler. It also posts rewardRunnable to run ten minutes (600000 ms) later.
 */
package com.melrolio.kingdom.activity;

import com.melrolio.kingdom.contributor.PendingMessageStore;

import java.util.ArrayList;

class CityRefreshThread extends Thread {
	final CityActivity activity;

	CityRefreshThread(CityActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		ArrayList messages = PendingMessageStore.load();
		if (messages != null && messages.size() > 0) {
			PendingMessageStore.save(messages);
			PendingMessageStore.clear(CityActivity.currentContext);
		}

		activity.rewardHandler.sendEmptyMessage(1);
		activity.rewardHandler.postDelayed(activity.rewardRunnable, 600000L);
	}

}
