/*
 * Shows the player's cities in a list and turns the three per-row actions into work: switching to
 * a city, or opening the transport or dispatch screen for a result. The row position of a
 * transport or dispatch is kept in selectedPosition, which is saved across recreation.
 * onActivityResult uses it to look up the target city in the adapter, then starts a TransportTask
 * or ReinforceTask with that city's coordinates and the returned amounts. Both tasks report to the
 * shared callback.
 */
package com.melrolio.kingdom.activity.cities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.KingdomRequests;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.model.CityItem;
import com.melrolio.kingdom.network.task.ReinforceTask;
import com.melrolio.kingdom.network.task.TransportTask;

/**
 * The activity list all the cities. The user can transport resources or send
 * troops to each city from here.
 */
public class CitiesListActivity extends KingdomActivty implements
		View.OnClickListener, CityActionListener {

	private ListView listView = null;
	private CitiesListAdapter adapter;
	private Context context;
	/**
	 * -1 means no row has been picked for transport or dispatch yet.
	 */
	private int selectedPosition = -1;

	public RequestCallback callback = new CitiesListResponseHandler(this, this,
			this);

	/**
	 * Initialize the list view.
	 */
	private void initList() {
		listView = (ListView) findViewById(2131361991);
		listView.setItemsCanFocus(true);
		adapter = new CitiesListAdapter(this, this);
		listView.setAdapter(adapter);
		((Button) findViewById(2131361989)).setOnClickListener(this);
	}

	/**
	 * Perform an action on city list item.
	 * 
	 * @param position position of selected
	 * @param actionType actionType of selected
	 * 
	 * @see com.melrolio.kingdom.activity.cities.CityActionListener#onAction(int, int)
	 */

	@Override
	public void onAction(int position, int actionType) {
		switch (actionType) {
		case 1:
			// Switching city marks the requests as not loaded and asks GameState for an update
			// before closing the list.
			GameState.selectCity(position);
			KingdomRequests.setLoaded(false);
			GameState
					.requestUpdate(7);
			finish();
			break;
		case 2:
			selectedPosition = position;
			Intent intent = new Intent(this, CitiesTransportActivity.class);
			startActivityForResult(intent, 5001);
			break;
		case 3:
			selectedPosition = position;
			intent = new Intent(this, CitiesDispatchActivity.class);
			// activity_type 0 makes the dispatch screen cap each troop type by the current city's
			// troops.
			intent.putExtra("activity_type", 0);
			startActivityForResult(intent, 5002);
			break;
		default:
			finish();
			break;
		}

	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or backed-out child screens return here without sending anything.
		if (resultCode != RESULT_OK)
			return;
		switch (requestCode) {
		case 5001:
			// The shared EXTRA_ constants keep these keys in step with
			// CitiesTransportActivity.onConfirm; a missing extra reads as 0.
			int woodQuantity = data.getIntExtra(
					CitiesTransportActivity.EXTRA_WOOD, 0);
			int stoneQuantity = data.getIntExtra(
					CitiesTransportActivity.EXTRA_STONE, 0);
			int ironQuantity = data.getIntExtra(
					CitiesTransportActivity.EXTRA_IRON, 0);
			int cropQuantity = data.getIntExtra(
					CitiesTransportActivity.EXTRA_CROP, 0);

			// selectedPosition must still point at the row that opened the child screen, since it
			// picks the destination city.
			CityItem city = (CityItem) adapter.getItem(selectedPosition);

			// The progress indicator is shown before the task starts. The task gets the shared
			// callback with request code 69, or 70 for the reinforcement below.
			getProgressIndicator().show();
			new TransportTask(callback, 69).execute(
					city.positionX, city.positionY, woodQuantity, stoneQuantity,
					ironQuantity, cropQuantity);
			break;
		case 5002:

			int infantryQuantity = data.getIntExtra("infantry_quantity", 0);
			int cavalryQuantity = data.getIntExtra("cavalry_quantity", 0);
			int archerQuantity = data.getIntExtra("archer_quantity", 0);
			int catapultQuantity = data.getIntExtra("catapult_quantity", 0);

			city = (CityItem) adapter.getItem(selectedPosition);

			getProgressIndicator().show();
			new ReinforceTask(callback, 70).execute(city.positionX,
					city.positionY, infantryQuantity, cavalryQuantity, archerQuantity,
					catapultQuantity);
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
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		if (icicle != null)
			selectedPosition = icicle.getInt("selected_position", -1);
		setContentView(2130903073);
		context = this;
		initList();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("selected_position", selectedPosition);
	}
}
