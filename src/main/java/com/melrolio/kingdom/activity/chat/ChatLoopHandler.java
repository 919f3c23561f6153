/*
 * Main-thread handler that turns the poll timer's message into a fetch of all chat messages. It
 * shows the progress indicator only on the first fetch.
 */
package com.melrolio.kingdom.activity.chat;

import android.os.Handler;
import android.os.Message;

import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.remote.task.GetAllMsgTask;

class ChatLoopHandler extends Handler {
	final ChatMainActivity activity;

	ChatLoopHandler(final ChatMainActivity c) {
		super();
		activity = c;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 131073:
			KingdomLog.info("ON_LOOP_GET_ALL_MSG");
			GetAllMsgTask getTask = new GetAllMsgTask(activity.callback, 98);
			if (activity.firstLoad) {
				activity.getProgressIndicator().show();
				activity.firstLoad = false;
			}
			getTask.execute();
			// The time is stamped when the task starts, not when it finishes, so ChatPollTask's 12
			// s gap counts from the request.
			activity.lastLoadTime = System.currentTimeMillis();
			break;
		default:
			break;
		}

		super.handleMessage(msg);

	}

}
