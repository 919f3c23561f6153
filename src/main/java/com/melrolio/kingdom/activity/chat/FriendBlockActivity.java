/*
 * Screen for viewing and editing the friend and block lists, switched with two tab buttons. Both
 * modes show FriendList's current names in one adapter and preselect the first name. Other buttons
 * open add or remove dialogs for the current mode, and the confirm button returns the selected
 * friend to the caller. On creation it requests each list that FriendList reports as not loaded,
 * and FriendBlockCallback handles those results.
 */
package com.melrolio.kingdom.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.contributor.FriendList;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.remote.task.BlockAction;
import com.melrolio.kingdom.remote.task.BlockListTask;
import com.melrolio.kingdom.remote.task.FriendAction;
import com.melrolio.kingdom.remote.task.FriendListTask;

public class FriendBlockActivity extends KingdomActivty implements
		View.OnClickListener {

	private Context context;
	private Button friendTabButton, blockTabButton;
	private Button removeButton, actionButton, confirmButton;
	private TextView titleText;
	TextView selectedText;
	private ListView listView;
	/**
	 * Decides which list refreshList shows and which dialogs the add and remove buttons open;
	 * starts on FRIEND.
	 */
	ListType mode = ListType.FRIEND;
	private FriendBlockAdapter listAdapter;
	/**
	 * Each mode keeps its own selection; refreshList resets it to the first name, or to null when
	 * that list is empty.
	 */
	String selectedFriend, selectedBlocked;

	public RequestCallback callback = new FriendBlockCallback(this, this, this);

	private void setMode(ListType m) {
		mode = m;
		switch (mode) {
		case FRIEND:
			titleText
					.setText(R.string.game_dialog_chat_manage_friend_side_title);
			break;

		case BLOCK:
			titleText
					.setText(R.string.game_dialog_chat_manage_block_side_title);
			break;
		default:
			break;
		}
		// Every mode switch reloads the list and resets the selection for the new mode.
		refreshList();
	}

	private void initViews() {
		friendTabButton = (Button) findViewById(R.id.chat_block_friend_tab);
		friendTabButton.setOnClickListener(this);

		blockTabButton = (Button) findViewById(R.id.chat_block_block_tab);
		blockTabButton.setOnClickListener(this);

		// Its click opens the add-name dialog through showRemoveDialog.
		removeButton = (Button) findViewById(R.id.chat_block_add_button);
		removeButton.setOnClickListener(this);
		actionButton = (Button) findViewById(R.id.chat_friend_block_action_button);
		actionButton.setOnClickListener(this);
		// Confirm closes the screen and returns the selected friend.
		confirmButton = (Button) findViewById(R.id.chat_block_refresh_button);
		confirmButton.setOnClickListener(this);

		titleText = (TextView) findViewById(R.id.block_friend_title_text);
		selectedText = (TextView) findViewById(R.id.chat_block_name_text);
		listView = (ListView) findViewById(R.id.chat_block_friend_listview);

		NameSelectorAdapter nameS = new NameSelectorAdapter(this);

		listAdapter = new FriendBlockAdapter(this, nameS);

		listView.setAdapter(listAdapter);
		setMode(ListType.FRIEND);
	}

	final void refreshList() {
		// Every refresh hides the progress indicator, whichever request showed it.
		getProgressIndicator().dismiss();
		switch (mode) {
		case FRIEND:
			listAdapter.setItems(FriendList.getFriendNames());
			listAdapter.notifyDataSetChanged();
			// Example: names [a, b] select a; an empty list sets selectedFriend to null and shows
			// the label with an empty name.
			if (FriendList.getFriendNames().size() > 0) {
				selectedFriend = (String) FriendList.getFriendNames().get(0);
				selectedText.setText(String.format(
						getString(R.string.chat_selected_text), selectedFriend));
			} else {
				selectedFriend = null;
				selectedText.setText(String.format(
						getString(R.string.chat_selected_text), ""));
			}

			break;
		case BLOCK:
			listAdapter.setItems(FriendList.getBlacklistNames());
			listAdapter.notifyDataSetChanged();
			if (FriendList.getBlacklistNames().size() > 0) {
				selectedBlocked = (String) FriendList.getBlacklistNames().get(0);
				selectedText.setText(String.format(
						getString(R.string.chat_selected_text), selectedBlocked));
			} else {
				selectedBlocked = null;
				selectedText.setText(String.format(
						getString(R.string.chat_selected_text), ""));
			}

			break;
		default:
			break;
		}
	}

	private void showRemoveDialog() {
		// The same Intent object goes to the dialog and to its click listener, so both work on one
		// instance.
		Intent i = new Intent();
		switch (mode) {
		case FRIEND:

			showDialog(this, String.format(
					getString(R.string.chat_add_somebody),
					getString(R.string.chat_friend)), i,
					new IntentAddFriendClickListener(this, i));
			break;
		case BLOCK:
			showDialog(this, String.format(
					getString(R.string.chat_add_somebody),
					getString(R.string.chat_blocked)), i,
					new IntentAddBlockClickListener(this, i));
			break;
		default:
			break;

		}

	}

	private void showRemoveConfirm() {

		switch (mode) {
		case FRIEND:
			// Nothing happens when no name is selected, for example when the current list is
			// empty.
			if (selectedFriend != null) {
				showConfirmDialog(String.format(
						getString(R.string.chat_remove_someone), selectedFriend,
						getString(R.string.chat_friend)),
						new RemoveFriendClickListener(this));
			}
			break;
		case BLOCK:
			if (selectedBlocked != null) {
				showConfirmDialog(String.format(
						getString(R.string.chat_remove_someone), selectedBlocked,
						getString(R.string.chat_blocked)),
						new RemoveBlockClickListener(this));
			}
			break;
		default:
			break;

		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.chat_block_friend_tab:
			setMode(ListType.FRIEND);
			break;
		case R.id.chat_block_block_tab:
			setMode(ListType.BLOCK);
			break;
		case R.id.chat_block_add_button:
			showRemoveDialog();
			break;
		case R.id.chat_friend_block_action_button:
			showRemoveConfirm();
			break;
		case R.id.chat_block_refresh_button:
			Intent i = new Intent();
			// The extra is set only when the friend list has names; PrivateChatActivity treats a
			// missing or empty name as no change of target and shows the invite text.
			if (FriendList.getFriendNames() != null
					&& FriendList.getFriendNames().size() > 0) {
				i.putExtra("selectedusername", selectedFriend);
			}
			// RESULT_OK is returned even with no name, so the caller's RESULT_OK branch runs on
			// every confirm.
			setResult(RESULT_OK, i);
			finish();
			break;
		default:
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.private_list);

		context = this;
		initViews();
		// Each missing list gets its own request, so both may be in flight at once.
		if (!FriendList.isFriendsLoaded()) {
			FriendListTask task = new FriendListTask(callback, 101,
					FriendAction.GETLIST);
			getProgressIndicator().show();
			task.execute();
		}

		if (!FriendList.isBlacklistLoaded()) {
			BlockListTask blockTask = new BlockListTask(callback, 104,
					BlockAction.GETLIST);
			getProgressIndicator().show();
			blockTask.execute();
		}
	}

}
