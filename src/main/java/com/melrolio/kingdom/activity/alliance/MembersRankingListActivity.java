/*
 * Loads alliance members the same way as the member list, but into a RankingListAdapter. Row
 * actions change a member's role. The list load reports to callback, while changeRole sends the
 * member's name and the new role in a RequestTask that reports to roleCallback.
 */
package com.melrolio.kingdom.activity.alliance;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.data.MemberInfo;
import com.melrolio.kingdom.task.request.MembersTask;
import com.melrolio.kingdom.task.request.RequestTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class MembersRankingListActivity extends ActivityTemplate implements OnRankingActionListener {

	private ListView rankingList;

	RankingListAdapter adapter;

	public RequestCallback callback = new RankingListCallback(this, this, this);
	
	/**
	 * Kept apart from callback so that role-change replies go to RoleChangeCallback rather than to
	 * the list loader.
	 */
	public RequestCallback roleCallback = new RoleChangeCallback(this, this, this);

	private void initViews() {
		getConfirmButton().setVisibility(View.INVISIBLE);
		setTitleText(2131034271);
		rankingList = (ListView) findViewById(2131362324);
		rankingList.setItemsCanFocus(true);
		adapter = new RankingListAdapter(this, this);
		rankingList.setAdapter(adapter);
		getProgressIndicator().show();
		new MembersTask(callback, 41).execute();
	}

	@Override
	public void onConfirm() {

	}

	@Override
	public void changeRole(int position, int role) {
		// The member is looked up by the position the row reported, so the adapter must still hold
		// the same list when the click arrives.
		MemberInfo info = (MemberInfo) adapter.getItem(position);
		getProgressIndicator().show();
		// Two values go as varargs: the name first, then the role.
		new RequestTask(roleCallback, 53).execute(info.name,role);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setupLayoutFlag(savedInstanceState, 2130903136, false);
		initViews();
	}
}
