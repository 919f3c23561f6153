/*
 * Lists join applicants and lets the player answer each one. initViews loads the list with
 * MembersTask as request 41, sending replies to callback. A row's approve or reject button calls
 * onUnapprovedAction, which sends request 53 with the applicant's name and 3 or -1 to
 * actionCallback.
 */
package com.melrolio.kingdom.activity.alliance;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.data.MemberInfo;
import com.melrolio.kingdom.task.request.MembersTask;
import com.melrolio.kingdom.task.request.RequestTask;
import com.melrolio.kingdom.views.ActivityTemplate;

/**
 * Lists the players who asked to join. Approving makes one a member (role 3), rejecting turns
 * the request down (-1); the reply closes the list.
 */
public class UnapprovedMembersListActivity extends ActivityTemplate implements OnUnapprovedActionListener {

	UnapprovedMembersListAdapter adapter;

	public RequestCallback callback = new UnapprovedMembersCallback(this, this, this);

	public RequestCallback actionCallback = new UnapprovedMembersErrorCallback(this, this, this);

	private void initViews() {
		// The confirm button is hidden and onConfirm does nothing, since each answer is sent from
		// its own row.
		getConfirmButton().setVisibility(View.INVISIBLE);
		setTitleText(R.string.applicants_title);
		ListView list = (ListView) findViewById(2131362324);
		// Lets the buttons inside the rows take focus and clicks.
		list.setItemsCanFocus(true);
		adapter = new UnapprovedMembersListAdapter(this, this);
		list.setAdapter(adapter);
		getProgressIndicator().show();
		new MembersTask(callback, 41).execute();
	}

	@Override
	public void onConfirm() {
	}

	@Override
	public void onUnapprovedAction(int position, boolean approved) {
		MemberInfo info = (MemberInfo) adapter.getItem(position);
		getProgressIndicator().show();
		// Approving row 2 sends the name of row 2 with 3; rejecting it sends that name with -1.
		new RequestTask(actionCallback, 53).execute(info.name, approved ? 3 : -1);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setupLayoutFlag(savedInstanceState, 2130903136, false);
		initViews();
	}
}
