/*
 * World chat tab that sends text to the world channel and shows the shared world message list
 * through one lazily built adapter.
 */
package com.melrolio.kingdom.activity.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melrolio.kingdom.remote.task.ChannelMessageTask;
import com.melrolio.kingdom.remote.task.ChatChannel;

public class WorldChatActivity extends ChatSubAcvitityTemplate implements
		View.OnClickListener, AdapterView.OnItemLongClickListener {

	private ChatMessageAdapter adapter = null;

	@Override
	protected void sendToChannel(String msg) {
		ChannelMessageTask c = new ChannelMessageTask(callback, 97,
				ChatChannel.WORLD);
		c.execute(msg);
	}

	@Override
	protected ChatMessageAdapter createAdapter() {
		// Cached because the template calls createAdapter repeatedly and must get the same adapter
		// each time.
		if (adapter == null) {
			// 1: world messages
			adapter = new ChatMessageAdapter(this, 1);
		}
		return adapter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

}
