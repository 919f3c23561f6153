/*
 * Lists oases, refreshing the adapter before attaching it, and maps each row action to work.
 * Action 1 starts a ReturnTask for the oasis coordinates with request code 71. Action 2 opens a
 * message dialog whose listener holds the item. Any other type closes the screen. Results go to
 * the shared callback.
 */
package com.melrolio.kingdom.activity.cities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.data.OasisItem;
import com.melrolio.kingdom.network.task.ReturnTask;

/**
 * The activity for the oasis list.
 */
public class OasisListActivity extends KingdomActivty implements
		View.OnClickListener, OasisActionListener {

	private ListView listView = null;
	private OasisListAdapter adapter;
	private Context context;

	OasisItem selectedOasis = null;

	public RequestCallback callback = new OasisListResponseHandler(this, this,
			this);

	private void initList() {
		listView = (ListView) findViewById(2131361991);
		listView.setItemsCanFocus(true);
		adapter = new OasisListAdapter(this, this);

		adapter.refresh();

		listView.setAdapter(adapter);
		((Button) findViewById(2131361989)).setOnClickListener(this);
	}

	/**
	 * Perform an action on list item.
	 * 
	 * @param position position of selected item
	 * @param actionType actionType of selected item
	 * 
	 * @see com.melrolio.kingdom.activity.cities.OasisActionListener#onAction(int,
	 *      int)
	 */

	@Override
	public void onAction(int position, int actionType) {
		final OasisItem item = (OasisItem) adapter.getItem(position);

		// The indicator is shown before the switch, so it appears for every action type, including
		// the dialog and the branch that finishes.
		getProgressIndicator().show();
		switch (actionType) {
		case 2:
			showMessageDialog(getString(2131034885),
					new OasisItemRequestListener(this, item));
			break;
		case 1:
			// Code 71 is the same code FortifiedListActivity uses for its ReturnTask.
			new ReturnTask(callback, 71).execute(item.x,
					item.y);
			break;
		default:
			finish();
			break;
		};
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case 2131361989:
			// close
			finish();
			break;
		}
	}

	/* (non-Javadoc)
	 * @see com.melrolio.kingdom.activity.KingdomActivty#onCreate(android.os.Bundle)
	 */

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Same layout and list ids as the cities and fortified lists.
		setContentView(2130903073);
		context = this;
		initList();
	}
}
