/*
 * Timer task run off the main thread each second; once the host is loaded, it posts a fetch
 * message to the host's handler when 12 s have passed since lastLoadTime.
 */
package com.melrolio.kingdom.activity.chat;

import java.util.TimerTask;

class ChatPollTask extends TimerTask {

	final ChatMainActivity activity;

	ChatPollTask(final ChatMainActivity context) {
		activity = context;
	}

	@Override
	public void run() {
		// poll for new messages at most every 12 seconds
		if (activity.loaded) {
			if (System.currentTimeMillis() >= activity.lastLoadTime
					+ 12000L) {
				activity.handler
						.sendEmptyMessage(131073);
			}
		}
	}

}
