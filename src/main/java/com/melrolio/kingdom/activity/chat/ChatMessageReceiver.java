/*
 * Broadcast receiver that redraws a chat tab's list when a new-message broadcast arrives, going
 * through the tab's lazily created adapter.
 */
package com.melrolio.kingdom.activity.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ChatMessageReceiver extends BroadcastReceiver {
	final ChatSubAcvitityTemplate template;
	ChatMessageReceiver(final ChatSubAcvitityTemplate t) {
		template = t;
	}

	@Override
	public void onReceive(Context ctx, Intent i) {
		if (template.createAdapter() != null) {
			template.createAdapter().notifyDataSetChanged();
		}
	}

}
