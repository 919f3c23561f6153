/*
 * Screen for one ranking list, shown a page at a time. A caller uses initWithType in place of
 * onCreate to set the layout and rank type. initViews then wires the headers, adapter and buttons,
 * and setTitles sends the first page request. Every request is a ProtocolTask with code 55
 * carrying a rank type and page. RankListCallback handles the reply by copying queryPage into
 * currentPage, replacing the adapter's rows and setting pageStatus, which updatePageButtons shows
 * as dimmed or full prev and next buttons.
 */
package com.melrolio.kingdom.activity.rank;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.ProtocolTask;
import com.melrolio.kingdom.views.ItemPosition;

public class RankListActivity extends KingdomActivty implements
		View.OnClickListener {

	private ListView listView = null;
	private TextView rankHeader, nameHeader, scoreHeader, extraHeader;
	private TextView infoView;
	RankItemAdapter adapter;
	/**
	 * Values 0 to 3 choose the header texts in setTitles; 3 also hides the extra column here and
	 * in each row.
	 */
	private int rankType;

	private void initViews() {
		listView = (ListView) findViewById(R.id.rank_list);
		rankHeader = (TextView) findViewById(R.id.rank_header);
		nameHeader = (TextView) findViewById(R.id.name_header);
		scoreHeader = (TextView) findViewById(R.id.score_header);
		extraHeader = (TextView) findViewById(R.id.extra_header);
		// Type 3 has no extra column, matching RankListItemView, which hides its extra cell for
		// the same type.
		if (rankType == 3) {
			extraHeader.setVisibility(View.GONE);
		} else {
			extraHeader.setVisibility(View.VISIBLE);
		}
		infoView = (TextView) findViewById(R.id.myrank_infoview);

		listView.setItemsCanFocus(true);
		adapter = new RankItemAdapter(this, rankType);
		listView.setAdapter(adapter);
		prevButton().setOnClickListener(this);
		nextButton().setOnClickListener(this);

		((Button) this.findViewById(R.id.button_back))
				.setOnClickListener(this);

		// pageStatus starts as AT_FIRST, so prev is dimmed until the first reply sets the real
		// status.
		updatePageButtons(pageStatus);

		// setTitles also sends the first request, for queryPage, which is still 0 here.
		setTitles(rankType);

	}

	/**
	 * Sets the three header texts and the own-rank line from GameState's user and rank info, then
	 * shows progress and requests page queryPage of queryType; type 1 formats only the alliance
	 * rank, the others a name and one rank, and any other type leaves the texts alone but still
	 * sends the request.
	 */
	public void setTitles(int queryType) {
		switch (queryType) {
		case 0:
			nameHeader.setText(getString(R.string.rank_level));
			scoreHeader.setText(getString(R.string.rank_vip));
			extraHeader.setText(getString(R.string.rank_alliance));
			infoView.setText(String.format(getString(R.string.myrank_infoview),
					GameState.getUser().name, GameState.getRankInfo().titleRank));
			break;
		case 1:
			nameHeader.setText(getString(R.string.rank_alliance));
			scoreHeader.setText(getString(R.string.rank_vip));
			extraHeader.setText(getString(R.string.rank_title));
			infoView.setText(String.format(
					getString(R.string.vip_myrank_infoview),
					GameState.getRankInfo().allianceRank));
			break;
		case 2:
			nameHeader.setText(getString(R.string.rank_level));
			scoreHeader.setText(getString(R.string.rank_achievement));
			extraHeader.setText(getString(R.string.rank_alliance));
			infoView.setText(String.format(getString(R.string.myrank_infoview),
					GameState.getUser().name, GameState.getRankInfo().achievementRank));
			break;
		case 3:
			nameHeader.setText(getString(R.string.rank_level));
			scoreHeader.setText(getString(R.string.rank_prestige));
			extraHeader.setText("");
			infoView.setText(String.format(
					getString(R.string.myprestige_infoview),
					GameState.getUser().name, GameState.getRankInfo().prestigeRank));
			break;
		}

		getProgressIndicator().show();
		ProtocolTask task = new ProtocolTask(listener, 55);
		task.execute(new Integer[] { queryType, queryPage });
	}

	public void initWithType(Bundle savedInstanceState, int type) {
		// Calls super.onCreate itself, so a caller uses it in place of onCreate; rankType must be
		// set before initViews, which reads it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rank_list_window);
		this.rankType = type;
		initViews();
	}

	/**
	 * One callback for every page request; this activity serves as itself, the dialog host and the
	 * progress host.
	 */
	public RequestCallback listener = new RankListCallback(this, this, this);

	/**
	 * currentPage is the page last shown and changes only when a reply arrives; queryPage is the
	 * page last asked for, so the two differ while a request is pending.
	 */
	int currentPage = 0, queryPage = 0;
	ItemPosition pageStatus = ItemPosition.AT_FIRST;

	protected void updatePageButtons(ItemPosition status) {
		KingdomLog.info("Current page:" + currentPage + " Query page:"
				+ queryPage + " mPageStatus:" + pageStatus);
		// Alpha 100 dims a button with nowhere to go and 255 shows it fully; dimmed buttons stay
		// clickable and rely on the load methods' own checks.
		if (status.equals(ItemPosition.AT_FIRST)) {
			KingdomLog.info("Now at first.");
			prevButton().setAlpha(100);
			nextButton().setAlpha(255);
		} else if (status.equals(ItemPosition.AT_LAST)) {
			prevButton().setAlpha(255);
			nextButton().setAlpha(100);
		} else if (status.equals(ItemPosition.ONE_PAGE)) {
			prevButton().setAlpha(100);
			nextButton().setAlpha(100);
		} else {
			prevButton().setAlpha(255);
			nextButton().setAlpha(255);
		}
	}

	public boolean loadPreviousPage() {
		KingdomLog.info("Current page:" + currentPage + " Query page:"
				+ (currentPage - 1) + " mPageStatus:" + pageStatus);
		// No request on the first or only page. Example: from page 2 (NORMAL) it asks for page 1,
		// and currentPage becomes 1 only when the reply comes.
		if (pageStatus.equals(ItemPosition.AT_FIRST) || pageStatus.equals(ItemPosition.ONE_PAGE))
			return false;
		queryPage = currentPage - 1;
		getProgressIndicator().show();
		ProtocolTask task = new ProtocolTask(listener, 55);
		task.execute(new Integer[] { rankType, queryPage });
		return true;
	}

	public boolean loadNextPage() {
		KingdomLog.info("Current page:" + currentPage + " Query page:"
				+ (currentPage + 1) + " mPageStatus:" + pageStatus);
		// No request on the last or only page; otherwise it asks for currentPage + 1, for example
		// page 1 when page 0 is AT_FIRST.
		if (pageStatus.equals(ItemPosition.AT_LAST) || pageStatus.equals(ItemPosition.ONE_PAGE))
			return false;
		queryPage = currentPage + 1;
		getProgressIndicator().show();
		ProtocolTask task = new ProtocolTask(listener, 55);
		task.execute(new Integer[] { rankType, queryPage });
		return true;
	}

	/**
	 * The button is looked up in rank_list_window on each call and not cached.
	 */
	protected ImageButton prevButton() {
		return (ImageButton) findViewById(R.id.button_prev);
	}

	protected ImageButton nextButton() {
		return (ImageButton) findViewById(R.id.button_next);
	}

	@Override
	public void onClick(View v) {
		// The false returned on an edge page is ignored, so a click on a dimmed button does
		// nothing.
		switch (v.getId()) {
		case R.id.button_prev:
			loadPreviousPage();
			break;
		case R.id.button_next:
			loadNextPage();
			break;
		case R.id.button_back:
			finish();
			break;
		}

	}
}
