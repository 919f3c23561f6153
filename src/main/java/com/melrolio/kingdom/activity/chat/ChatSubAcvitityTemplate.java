/*
 * Shared base for the three chat tabs. onCreate sets the layout, registers the new-message
 * receiver and wires the list, input and buttons, while subclasses supply the adapter and the
 * channel send. Sending applies a shared cooldown, a length cap and a profanity mask.
 * Long-pressing a message offers friend and block actions that depend on the user's role and the
 * current lists.
 */
package com.melrolio.kingdom.activity.chat;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.contributor.ChatService;
import com.melrolio.kingdom.contributor.FriendList;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.remote.api.ProgressCallback;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.util.StringUtils;
import com.melrolio.kingdom.views.KingdomToggleButton;

public abstract class ChatSubAcvitityTemplate extends KingdomActivty implements
		View.OnClickListener, View.OnKeyListener,
		AdapterView.OnItemLongClickListener {

	public EditText messageInput;
	KingdomToggleButton sendButton;
	ListView listView = null;
	private ChatMessageView selectedHolder = null;
	private boolean autoScroll = true;
	private BroadcastReceiver messageReceiver = new ChatMessageReceiver(this);

	public ProgressCallback callback = new ChatSubCallback(this, this);
	/**
	 * Static, so the cooldown is shared by all tabs: a send in world chat also delays the next one
	 * in alliance chat.
	 */
	private static long lastSendTime = 0;

	private void sendMessage() {
		String msg = messageInput.getText().toString();

		// A chatLevel of 1 skips the cooldown check entirely.
		if (GameState.getInstance().chatLevel != 1) {
			long currentMsgTime = System.currentTimeMillis();

			// at most one message every 15 seconds
			if (currentMsgTime - lastSendTime <= 15000L) {
				// The remaining wait is rounded up by adding one second before integer division:
				// 4,200 ms since the last send leaves 10,800 ms, and (10,800 + 1,000) / 1,000 = 11
				// seconds.
				showMessage(String
						.format(Kingdom.instance.getString(R.string.chat_in_waittime),
								(15000L
										- (currentMsgTime - lastSendTime) + 1000L) / 1000L));
				return;
			}
		}
		// Cut to 1024 characters before the blank check and the masking.
		if (msg.length() > 1024) {
			msg = msg.substring(0, 1024);
		}

		if (!StringUtils.isBlank(msg)) {
			msg = StringUtils.maskWords(msg, ChatService.profanityList);

			sendToChannel(msg);
			// The cooldown starts when a non-blank message is handed to the task, not when it
			// succeeds; the button stays disabled until ChatSubCallback re-enables it at the end
			// of task type 97.
			lastSendTime = System.currentTimeMillis();
			sendButton.setValid(false);
			messageInput.setText("");
		} else {
			KingdomLog.warn("chat msg is empty.");
		}

	}

	protected abstract void sendToChannel(String msg);

	protected abstract ChatMessageAdapter createAdapter();

	protected void initViews() {

		listView = (ListView) findViewById(R.id.chat_list_view);
		// createAdapter is called twice here; the subclasses return the same cached instance both
		// times.
		if (createAdapter() != null) {
			listView.setAdapter(createAdapter());
		} else {
			KingdomLog.error("Chat adapter could not be null");
		}

		listView.setOnItemLongClickListener(this);
		listView.setSmoothScrollbarEnabled(true);
		// Keeps the newest message in view; ChatSubCallback sets this mode again after each send.
		listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		listView.setOnTouchListener(new ListTouchListener(this));
		messageInput = (EditText) findViewById(R.id.chat_input);
		messageInput.setOnKeyListener(this);

		sendButton = (KingdomToggleButton) findViewById(R.id.chat_send_button);
		sendButton.setText(getString(R.string.send));
		sendButton.setOnClickListener(this);
		sendButton.setFocusable(true);

		Button chatClose = (Button) findViewById(R.id.chat_close_button);
		chatClose.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chat_send_button:
			sendMessage();
			break;
		case R.id.chat_close_button:
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_layout);
		// Paired with unregisterReceiver in onDestroy, so the tab gets refresh broadcasts for its
		// whole lifetime, even while another tab is shown.
		registerReceiver(messageReceiver,
				new IntentFilter("com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_NEW_CHAT_MSG"));

		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(messageReceiver);
	}

	/**
	 * Name from the last long-pressed row; the friend and block listeners read it when a dialog
	 * button is tapped.
	 */
	String selectedUser;

	public View.OnClickListener removeFriendListener = new RemoveFriendListener(this);

	public View.OnClickListener removeBlockListener = new RemoveBlockListener(this);

	public View.OnClickListener addFriendListener = new AddFriendClickListener(this);

	public View.OnClickListener addBlockListener = new AddBlockClickListener(this);

	public View.OnClickListener unblockListener = new ReloadListsClickListener(this);

	@Override
	public boolean onItemLongClick(AdapterView arg0, View arg1, int arg2,
			long arg3) {
		// The tag is the ChatMessageView that ChatMessageAdapter.getView stored on the row.
		selectedHolder = (ChatMessageView) arg1.getTag();
		selectedUser = selectedHolder.getUserName();
		boolean inFriend = false;
		boolean inBlack = false;

		// Staff roles never get an add-to-block choice: a stranger gets add friend or the unblock
		// button, and a friend gets remove.
		if (GameState.getInstance().isAdmin || GameState.getInstance().isModerator
				|| GameState.getInstance().isSupervisor) {
			if (FriendList.getFriendNames().contains(selectedUser)) {
				inFriend = true;
			}
			if (!inFriend) {
				showDialogWithButtons(
						String.format(
								getString(R.string.chat_add_friend_block_dialog),
								selectedUser),
						getString(R.string.chat_add_friend), addFriendListener,
						getString(R.string.chat_unblock), unblockListener);
			} else {
				showConfirmDialog(
						String.format(
								getString(R.string.chat_friend_recorded_dialog),
								selectedUser),
						getString(R.string.chat_remove),
						removeFriendListener);
			}

		} else {
			if (FriendList.getFriendNames().contains(selectedUser)) {
				inFriend = true;
				KingdomLog.info("in friend list");
			}

			// A friend takes priority, so a name on both lists is treated as a friend.
			if (!inFriend && FriendList.getBlacklistNames().contains(selectedUser)) {
				inBlack = true;
				KingdomLog.info("in block list");
			}

			if (inFriend) {
				showConfirmDialog(
						String.format(
								getString(R.string.chat_friend_recorded_dialog),
								selectedUser),
						getString(R.string.chat_remove),
						removeFriendListener);
			} else if (inBlack) {
				showConfirmDialog(
						String.format(
								getString(R.string.chat_block_recored_dialog),
								selectedUser),
						getString(R.string.chat_remove),
						removeBlockListener);
			} else {
				KingdomLog.info("both not in friend list");

				showDialogWithButtons(String.format(
						getString(R.string.chat_add_friend_block_dialog),
						selectedUser), getString(R.string.chat_add_friend),
						addFriendListener, getString(R.string.chat_add_block),
						addBlockListener);

			}
		}

		// Returning false leaves the long press unconsumed.
		return false;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		KingdomLog.info("keyCode:" + keyCode);
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// Sends on Enter key-down; returning false still lets the EditText handle the key.
			if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
				sendMessage();
			}
		}
		return false;
	}

}
