package com.melrolio.kingdom.activity.maincity;

import android.os.Handler;
import android.os.Message;

/**
 * Ticks the mission list once a second while it is visible (message 1).
 */
class RefreshHandler extends Handler {
	final CityLayout layout;

	RefreshHandler(CityLayout layout) {
		this.layout = layout;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			layout.refreshMissions();
		}
	}
}
