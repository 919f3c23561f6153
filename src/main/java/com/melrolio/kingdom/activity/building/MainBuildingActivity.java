/*
 * Main building screen built on DepotActivity. It shows the city's loyalty in a header, a table
 * visible only while loyalty is below 100, capacity and population texts, and two buttons. One
 * button opens ManagementActivity. The other asks to spend coins restoring loyalty;
 * MainBuildingClickListener sends that request and MainBuildingCallback answers it.
 */
package com.melrolio.kingdom.activity.building;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.management.ManagementActivity;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;

public class MainBuildingActivity extends DepotActivity implements
		View.OnClickListener {

	private Context context;
	private TableLayout tableLayout;
	private TextView headerText;
	private Button extraButton;
	private Button managementButton;

	/**
	 * The activity is its own dialog and progress host; MainBuildingClickListener hands this
	 * callback to RestoreLoyaltyTask.
	 */
	public RequestCallback requestCallback = new MainBuildingCallback(this,
			this, this);

	private void initViews2() {
		setTitleText(2131034162);
		hideTitle(true);
		LinearLayout layout = (LinearLayout) findViewById(R.id.extra);
		// Inflating with a root attaches the layout to it and returns that root, so the lookups
		// below search the extra container.
		LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(
				2130903114, layout);
		tableLayout = (TableLayout) findViewById(R.id.main_table);
		headerText = (TextView) view.findViewById(R.id.main_building_header);
		managementButton = (Button) view.findViewById(R.id.disband_alliance);
		extraButton = (Button) view.findViewById(R.id.view_alliance);
		headerText.setText(String.format(getString(2131034380),
				GameState.getCity().loyalty));

		managementButton.setVisibility(View.VISIBLE);
		managementButton.setOnClickListener(this);
		extraButton.setOnClickListener(this);

	}

	private void updateTableVisibility() {
		if (GameState.getCity().loyalty < 100) {
			tableLayout.setVisibility(View.VISIBLE);
		} else {
			tableLayout.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onLoadDone() {
		super.onLoadDone();

		setWarehouseCapacityText(String.format(
				getString(2131034377),
				getStructure().capacity,
				GameState.getCity().population));
		// Below level 20 the next capacity is shown; at 20 or more the text is cleared.
		if (getStructure().level < 20) {
			setWarehouseFillText(String
					.format(getString(2131034378), getStructure().nextCapacity));
		} else {
			setWarehouseFillText("");
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.disband_alliance:
			ManagementActivity.launch(context);
			break;
		case R.id.view_alliance:
			showConfirmDialog(String.format(getString(2131034869), GameState.getPlayer().coins),
					new MainBuildingClickListener(this));
			break;
		}
		// The base click handling runs for every view, after either branch.
		super.onClick(view);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setupLayout runs before any view lookup, and context is set before a click can use it.
		setupLayout(savedInstanceState, 1);
		context = this;
		initViews2();
		updateTableVisibility();
		this.addHintView(this, R.id.hint);
	}
}
