/*
 * Click listener for the chat tab's remove-from-block dialog. It starts a block-list removal task
 * for the long-pressed user and reports to the tab's callback under type 105.
 */
package com.melrolio.kingdom.activity.chat;

import android.view.View;

import com.melrolio.kingdom.remote.task.BlockAction;
import com.melrolio.kingdom.remote.task.BlockListTask;

class RemoveBlockListener implements View.OnClickListener {
	final ChatSubAcvitityTemplate template;

	RemoveBlockListener(final ChatSubAcvitityTemplate t) {
		template = t;
	}

	@Override
	public void onClick(View arg0) {
		BlockListTask blockTask = new BlockListTask(
				template.callback, 105,
				BlockAction.REMOVE);
		blockTask.execute(((ChatSubAcvitityTemplate) template).selectedUser);

	}

}
