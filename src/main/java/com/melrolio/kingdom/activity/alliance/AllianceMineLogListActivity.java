/*
 * Lists the scout log entries for one mine. initViews binds a MineLogListAdapter to the list view
 * and reads "mine_index" from the intent. If the index is valid, it sends a MineLogTask whose
 * results go to resultListener.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.task.alliance.MineLogTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class AllianceMineLogListActivity extends ActivityTemplate {

	private ListView logListView = null;
	/**
	 * Bound to logListView in initViews.
	 */
	MineLogListAdapter logAdapter;

	private void initViews() {
		setTitleText(R.string.mine_scout_result);
		getConfirmButton().setVisibility(View.INVISIBLE);

		logListView = (ListView) findViewById(R.id.log_list);
		logListView.setItemsCanFocus(true);

		logAdapter = new MineLogListAdapter(this);
		logListView.setAdapter(logAdapter);

		Intent intent = getIntent();
		int index = intent.getIntExtra("mine_index", -1);
		// The index counts from 0; -1 means no mine was given, so no request is sent. The task
		// receives the index plus one.
		if (index >= 0) {
			getProgressIndicator().show();
			MineLogTask task = new MineLogTask(resultListener, 281);
			task.execute(index + 1);
		}
	}

	/**
	 * Built with this activity as all three constructor arguments.
	 */
	public RequestCallback resultListener = new MineLogRequestCallback(this, this, this);

	/**
	 * The confirm button is hidden in initViews, so confirming does nothing.
	 */
	@Override
	public void onConfirm() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout must be in place before initViews looks up log_list.
		super.setupLayoutFlag(savedInstanceState, R.layout.alliance_mine_log,
				false);

		initViews();
	}
}
