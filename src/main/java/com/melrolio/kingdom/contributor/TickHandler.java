/*
 * Drives ResourceTicker. Each tick first re-posts itself one second ahead of the current uptime
 * while scheduled, then refreshes resources, so refresh time does not delay the next tick.
 */
package com.melrolio.kingdom.contributor;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

class TickHandler extends Handler {	
	
	final ResourceTicker owner;
	
	TickHandler(final ResourceTicker owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(final Message msg) {
		switch(msg.what) {
		case 1048577:
			// re-arm the one-second tick while scheduling is on
			if (owner.scheduled) {
				ResourceTicker.tickHandler.sendEmptyMessageAtTime(1048577, SystemClock.uptimeMillis() + 1000);
			}
			owner.refreshResources();
			break;
		default:
			break;
		}
	}
}
