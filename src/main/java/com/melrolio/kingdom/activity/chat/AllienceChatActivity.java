/*
 * Alliance chat tab that sends text to the alliance channel and shows the shared alliance message
 * list through one lazily built adapter.
 */
package com.melrolio.kingdom.activity.chat;

import android.os.Bundle;
import android.view.View;

import com.melrolio.kingdom.remote.task.ChannelMessageTask;
import com.melrolio.kingdom.remote.task.ChatChannel;

public class AllienceChatActivity extends ChatSubAcvitityTemplate implements
		View.OnClickListener {

	private ChatMessageAdapter adapter = null;

	@Override
	protected void sendToChannel(String msg) {
		// Type 97 makes ChatSubCallback start a full fetch on success and re-enable the send
		// button when the task ends.
		ChannelMessageTask c = new ChannelMessageTask(callback, 97,
				ChatChannel.ALLIANCE);
		c.execute(msg);
	}

	@Override
	protected ChatMessageAdapter createAdapter() {
		if (adapter == null) {
			// 2: alliance messages
			adapter = new ChatMessageAdapter(this, 2);
		}
		return adapter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
