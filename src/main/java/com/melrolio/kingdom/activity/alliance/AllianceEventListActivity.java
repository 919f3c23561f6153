/*
 * Shows one page of alliance log entries, of the type given by the launching intent, with
 * previous, next and back buttons. initViews requests page 1, and later requests go through
 * loadPreviousPage and loadNextPage. Every request is sent with the shared callback. currentPage
 * and pageStatus decide whether a neighbouring page may be requested; this class reads them but
 * writes only queryPage.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.network.tasks.LoadAllianceLogTask;
import com.melrolio.kingdom.views.ItemPosition;

public class AllianceEventListActivity extends KingdomActivty implements
		View.OnClickListener {
	private ListView listView = null;

	AllianceEventListAdapter adapter;

	private int eventType;

	int currentPage = 1;

	int queryPage = 1; // 要请求的页号

	ItemPosition pageStatus = ItemPosition.AT_FIRST;

	private ImageButton prevPageButton = null;

	private ImageButton nextPageButton = null;

	public RequestCallback callback = new AllianceEventListHandler(this, this,
			this);

	private void initViews() {
		listView = (ListView) findViewById(R.id.AllianceEventList_listView);
		listView.setItemsCanFocus(true);
		adapter = new AllianceEventListAdapter(this);
		listView.setAdapter(adapter);

		prevPageButton = (ImageButton) findViewById(R.id.AllianceEventList_prevPageButton);
		nextPageButton = (ImageButton) findViewById(R.id.AllianceEventList_nextPageButton);
		Button backButton = (Button) findViewById(R.id.AllianceEventList_backButton);
		prevPageButton.setOnClickListener(this);
		nextPageButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		// Only this first load shows the progress indicator; the page changes below do not.
		getProgressIndicator().show();
		new LoadAllianceLogTask(callback,
				48).execute(eventType,
				currentPage);

	}

	/**
	 * Returns false without a request when pageStatus says this is the first or only page.
	 * Otherwise it asks for currentPage - 1 (page 3 asks for page 2) and returns true. currentPage
	 * itself is not changed here.
	 */
	public boolean loadPreviousPage() {

		KingdomLog.info("Current page:" + currentPage + " Query page:"
				+ (currentPage - 1) + " mPageStatus:" + pageStatus);
		if (pageStatus.equals(ItemPosition.AT_FIRST)
				|| pageStatus.equals(ItemPosition.ONE_PAGE)) {
			return false;
		} else {
			queryPage = currentPage - 1;
			new LoadAllianceLogTask(
					callback,
					48).execute(
					eventType, queryPage);
			return true;
		}
	}

	/**
	 * Mirror of loadPreviousPage: blocked on the last or only page, otherwise it requests
	 * currentPage + 1, e.g. page 1 asks for page 2.
	 */
	public boolean loadNextPage() {
		KingdomLog.info("Current page:" + currentPage + " Query page:"
				+ (currentPage + 1) + " mPageStatus:" + pageStatus);
		if (pageStatus.equals(ItemPosition.AT_LAST)
				|| pageStatus.equals(ItemPosition.ONE_PAGE)) {
			return false;
		} else {
			queryPage = currentPage + 1;
			new LoadAllianceLogTask(
					callback,
					48).execute(
					eventType, queryPage);
			return true;
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.AllianceEventList_prevPageButton: {
			loadPreviousPage();
			break;
		}
		case R.id.AllianceEventList_backButton: {
			finish();
			break;
		}
		case R.id.AllianceEventList_nextPageButton: {
			loadNextPage();
			break;
		}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alliance_event_list);
		Intent intent = getIntent();
		// The type is read before initViews because the first request sends it; a missing extra
		// gives 0.
		eventType = intent.getIntExtra("type", 0);
		initViews();
	}

}
