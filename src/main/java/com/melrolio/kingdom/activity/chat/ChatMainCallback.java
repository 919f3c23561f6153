/*
 * Response handler for the chat host and the fetches its tabs start. It marks the host loaded
 * after the index answer and requests the friend or block list only when FriendList reports it not
 * loaded. It also turns each finished message fetch into an app-wide broadcast that the tabs'
 * receivers use to redraw.
 */
package com.melrolio.kingdom.activity.chat;

import android.content.Intent;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.contributor.FriendList;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.remote.task.BlockAction;
import com.melrolio.kingdom.remote.task.BlockListTask;
import com.melrolio.kingdom.remote.task.FriendAction;
import com.melrolio.kingdom.remote.task.FriendListTask;
import com.melrolio.kingdom.remote.task.GetScoreTask;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

/**
 * Runs the chat start-up chain: login (6), then the last message indexes (96), then the friend
 * and block lists. 98 marks a finished message fetch.
 */
class ChatMainCallback extends RequestCallback {
	final ChatMainActivity activity;

	ChatMainCallback(final ChatMainActivity c, MessageDialogHost mdh,
			ProgressHost ph) {
		super(mdh, ph);
		activity = c;
	}

	@Override
	public void onResponse(int type, Response resp) {
		switch (type) {
		case 6:
			activity.getProgressIndicator().show();
			GetScoreTask t = new GetScoreTask(activity.callback, 96);
			t.execute();
			break;
		case 96:
			// From here on ChatPollTask may post fetch requests to the handler.
			activity.loaded = true;
			if (!FriendList.isFriendsLoaded()) {
				FriendListTask f = new FriendListTask(activity.callback, 101,
						FriendAction.GETLIST);
				f.execute();
			}

			if (!FriendList.isBlacklistLoaded()) {
				BlockListTask b = new BlockListTask(activity.callback, 104,
						BlockAction.GETLIST);
				b.execute();
			}

			break;
		case 98:
			// Sent through the application context so every tab's registered receiver gets it, not
			// only one activity.
			Kingdom.instance
					.getApplicationContext()
					.sendBroadcast(
							new Intent("com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_NEW_CHAT_MSG"));
			break;
		default:
			break;
		}

	}
}
