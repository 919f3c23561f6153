/*
 * Lists fortified troop positions and maps each row's two buttons to actions. Action 1 starts a
 * ReturnTask for the item's coordinates, with request code 71 and the shared callback. Action 2
 * opens a message dialog whose listener holds the item. Other action types do nothing.
 */
package com.melrolio.kingdom.activity.cities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.data.FortifiedItem;
import com.melrolio.kingdom.network.task.ReturnTask;

/**
 * The activity for the fortified list.
 */
public class FortifiedListActivity extends KingdomActivty implements
		View.OnClickListener, FortifiedActionListener {

	private ListView listView = null;
	private FortifiedListAdapter adapter;
	private Context context;

	public RequestCallback callback = new FortifiedListResponseHandler(this,
			this, this);

	private void initList() {
		listView = (ListView) findViewById(2131361991);
		listView.setItemsCanFocus(true);
		adapter = new FortifiedListAdapter(this, this);
		listView.setAdapter(adapter);
		((Button) findViewById(2131361989)).setOnClickListener(this);
	}

	/**
	 * Perform an action on this list item.
	 * 
	 * @param position position of selected
	 * @param actionType actionType of selected
	 * 
	 * @see com.melrolio.kingdom.activity.cities.FortifiedActionListener#onAction(int, int)
	 */

	@Override
	public void onAction(int position, int actionType) {
		// The item is looked up by row position before the switch, so both actions work on the
		// same entry.
		final FortifiedItem item = (FortifiedItem) adapter.getItem(position);
		switch (actionType) {
		case 1:
			// The indicator is shown only for the task, not for the dialog branch.
			getProgressIndicator().show();
			new ReturnTask(callback, 71).execute(item.x,
					item.y);
			break;
		case 2:
			showMessageDialog(getString(2131034886),
					new FortifiedItemRequestListener(this, item));
			break;
		}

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
		// The same layout and view ids as CitiesListActivity are used here.
		setContentView(2130903073);
		context = this;
		initList();
	}
}
