/*
 * Forwards each message whose what code is 81 to the barracks activity's onLoadDone, then lets the
 * base Handler process every message.
 */
package com.melrolio.kingdom.activity.building;

import android.os.Handler;
import android.os.Message;

class BarracksHandler extends Handler {

	final BarracksActivity activity;

	BarracksHandler(BarracksActivity act) {
		activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 81) {
			activity.onLoadDone();
		}

		super.handleMessage(msg);
	}
}
