/*
 * Click listener for the chat tab's remove-friend dialog. It starts a friend-list removal task for
 * the long-pressed user and reports to the tab's callback under type 102.
 */
package com.melrolio.kingdom.activity.chat;

import android.view.View;

import com.melrolio.kingdom.remote.task.FriendAction;
import com.melrolio.kingdom.remote.task.FriendListTask;

class RemoveFriendListener implements View.OnClickListener {
	final ChatSubAcvitityTemplate template;

	RemoveFriendListener(final ChatSubAcvitityTemplate t) {
		template = t;
	}

	@Override
	public void onClick(View arg0) {
		FriendListTask blockTask = new FriendListTask(
				template.callback, 102,
				FriendAction.REMOVE);
		blockTask.execute(((ChatSubAcvitityTemplate) template).selectedUser);

	}

}
