/*
 * Private chat tab that sends to one chosen user. A button shows the current target, which
 * defaults to the first friend, and opens FriendBlockActivity to pick another. The picked name
 * comes back through onActivityResult, and sends go to the private channel with the target name as
 * a second task argument.
 */
package com.melrolio.kingdom.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.FriendList;
import com.melrolio.kingdom.remote.task.ChannelMessageTask;
import com.melrolio.kingdom.remote.task.ChatChannel;

public class PrivateChatActivity extends ChatSubAcvitityTemplate implements
		View.OnClickListener {

	/**
	 * Stays empty until a friend is known; sendToChannel passes it as it is, even when empty.
	 */
	private String targetUser = "";
	private ChatMessageAdapter adapter = null;
	private Button friendButton;

	private void initFriendButton() {
		friendButton = (Button) findViewById(R.id.chat_current_friend_button);
		friendButton.setOnClickListener(this);
		friendButton.setVisibility(View.VISIBLE);
		if (FriendList.getFriendNames() != null
				&& FriendList.getFriendNames().size() > 0) {
			targetUser = (String) FriendList.getFriendNames().get(0);
			friendButton.setText(targetUser);
		} else {
			friendButton
					.setText(getString(R.string.game_chat_switch_invite_alt));
		}

		// The template's onCreate has already run initViews; this call repeats that wiring on the
		// same views.
		super.initViews();
	}

	@Override
	protected void sendToChannel(String msg) {
		ChannelMessageTask c = new ChannelMessageTask(callback, 97,
				ChatChannel.PRIVATE);
		c.execute(msg, targetUser);
	}

	@Override
	protected ChatMessageAdapter createAdapter() {
		if (adapter == null) {
			// 3: private messages
			adapter = new ChatMessageAdapter(this, 3);
		}
		return adapter;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent i) {
		super.onActivityResult(requestCode, resultCode, i);
		switch (requestCode) {
		// result of the friend picker started in onClick
		case 3145729:
			if (resultCode == RESULT_OK) {
				String username = i.getStringExtra("selectedusername");
				// An empty or missing name keeps the previous targetUser but shows the invite
				// prompt on the button.
				if (username != null && !username.equals("")) {
					targetUser = username;
					friendButton.setText(targetUser);
				} else {
					friendButton
							.setText(getString(R.string.game_chat_switch_invite_alt));
				}
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chat_current_friend_button:
			Intent i = new Intent(this, FriendBlockActivity.class);
			startActivityForResult(i, 3145729);
			break;
		default:
			break;
		}
		// Passing the click on lets the template handle the send and close buttons.
		super.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initFriendButton();

	}

}
