/*
 * Lists alliance members. initViews attaches a MemberListAdapter to the list and at once starts a
 * MembersTask, whose result goes to the callback field. Tapping a row's action button opens
 * WriteMailActivity, with that member's name as the "receiver" extra.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.melrolio.kingdom.activity.letter.WriteMailActivity;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.data.MemberInfo;
import com.melrolio.kingdom.task.request.MembersTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class MemberListActivity extends ActivityTemplate implements OnMemberClickListener {

	private ListView memberList;

	MemberListAdapter adapter;

	public RequestCallback callback = new MemberListCallback(this, this, this);

	private void initViews() {
		getConfirmButton().setVisibility(View.INVISIBLE);
		setTitleText(2131034248);
		memberList = (ListView) findViewById(2131362324);
		// Lets focusable widgets inside the rows, such as the action button, take focus.
		memberList.setItemsCanFocus(true);
		adapter = new MemberListAdapter(this, this);
		memberList.setAdapter(adapter);
		// The load starts as soon as the views are bound, so the indicator goes up before any data
		// arrives.
		getProgressIndicator().show();
		new MembersTask(callback, 41).execute();
	}

	@Override
	public void onConfirm() {

	}

	@Override
	public void onMemberClick(int position) {
		// position is the index passed by the row's click listener, and the adapter item at that
		// index is cast to MemberInfo.
		MemberInfo info = (MemberInfo) adapter.getItem(position);
		Intent intent = new Intent(this, WriteMailActivity.class);
		intent.putExtra("receiver", info.name);
		// The result is requested with code 3100; this class does not override onActivityResult.
		startActivityForResult(intent, 3100);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setupLayoutFlag(savedInstanceState, 2130903136, false);
		initViews();
	}
}
