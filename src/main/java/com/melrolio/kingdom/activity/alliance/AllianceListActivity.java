/*
 * Loads the alliance list when created and pages through it with the template's previous and next
 * buttons. Each row's action sends a ViewAllianceTask for that alliance's id. All requests report
 * to the one callback, and the progress indicator is shown before each.
 */
package com.melrolio.kingdom.activity.alliance;

import android.os.Bundle;
import android.widget.ListView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.model.AllianceInfo;
import com.melrolio.kingdom.network.tasks.LoadAllianceListTask;
import com.melrolio.kingdom.network.tasks.ViewAllianceTask;
import com.melrolio.kingdom.views.ItemPosition;
import com.melrolio.kingdom.views.ListUpDownTemplate;

/**
 * Paged list of alliances. Each row's action button asks to join that alliance.
 */
public class AllianceListActivity extends ListUpDownTemplate implements
		OnItemActionListener {
	private ListView listView = null;

	AllianceListAdapter adapter;

	int sortMode = 0;

	int currentPage = 0;

	public RequestCallback callback = new AllianceListHandler(this, this, this);

	private void initViews() {
		showTitle(R.string.alliance_list);

		listView = (ListView) findViewById(R.id.AllianceList_listView);
		listView.setItemsCanFocus(true);
		adapter = new AllianceListAdapter(this, this);
		listView.setAdapter(adapter);

		getProgressIndicator().show();
		new LoadAllianceListTask(callback,
				50).execute(sortMode);

		updateNavButtons(ItemPosition.AT_FIRST);

	}

	/*
	 * OnItemActionListener
	 */
	@Override
	public void onItemAction(int pos) {
		getProgressIndicator().show();
		AllianceInfo info = (AllianceInfo) adapter.getItem(pos);
		new ViewAllianceTask(
				callback,
				51).execute(
				info.id);
	}

	@Override
	protected void onPrevClick() {
		getProgressIndicator().show();
		// currentPage is changed before the request is sent and is not restored if the request
		// fails. The first load sends sortMode, while paging sends only the page number.
		new LoadAllianceListTask(callback,
				50).execute(
				--currentPage);
	}

	@Override
	protected void onNextClick() {
		getProgressIndicator().show();
		new LoadAllianceListTask(callback,
				50).execute(
				++currentPage);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.alliance_list);
		initViews();
	}

}
