/*
 * Builds the upgrade screen from the AllianceService cache. onCreate sets the layout and then
 * calls initViews, which reads the cached level, writes the status text, turns the confirm button
 * on or off and fills the cost fields. Confirming shows the progress indicator and starts an
 * UpgradeTask, whose result goes to the callback field.
 */
package com.melrolio.kingdom.activity.alliance;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.AllianceService;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.task.request.UpgradeTask;
import com.melrolio.kingdom.views.ActivityTemplate;

/**
 * Shows the cost of the next alliance upgrade and lets the player request it. The confirm button
 * is enabled only while the alliance level is below 20.
 */
public class AllianceUpgradeDetailActivity extends ActivityTemplate {

	private TextView statusText = null;
	private TextView infantryText = null;
	private TextView cavalryText = null;
	private TextView archerText = null;
	private TextView catapultText = null;

	/**
	 * Takes this activity in all three constructor arguments; the UpgradeTask started in onConfirm
	 * reports here.
	 */
	public RequestCallback callback = new UpgradeDetailCallback(this, this, this);

	/**
	 * Must run after setupLayout, because findViewById needs the inflated layout. Every cache read
	 * below expects AllianceService.getCache() to be non-null.
	 */
	private void initViews() {
		setTitleText(2131034971);
		statusText = (TextView) findViewById(R.id.upgrade_ground_status_text);
		infantryText = (TextView) findViewById(R.id.upgrade_ground_infantry_text);
		cavalryText = (TextView) findViewById(R.id.upgrade_ground_cavalry_text);
		archerText = (TextView) findViewById(R.id.mines_detail_text_output);
		catapultText = (TextView) findViewById(R.id.upgrade_ground_catapult_text);

		// At 20 or above, no cost values are written here, so the cost fields are hidden.
		if (AllianceService.getCache().level >= 20)// full level
		{
			statusText.setText(getString(2131035046));
			getConfirmButton().setValid(false);
			infantryText.setVisibility(View.GONE);
			cavalryText.setVisibility(View.GONE);
			archerText.setVisibility(View.GONE);
			catapultText.setVisibility(View.GONE);
		} else {
			statusText.setText(getString(2131035064));
			getConfirmButton().setValid(true);
			infantryText.setVisibility(View.VISIBLE);
			cavalryText.setVisibility(View.VISIBLE);
			archerText.setVisibility(View.VISIBLE);
			catapultText.setVisibility(View.VISIBLE);
			infantryText.setText(String.valueOf(AllianceService.getCache().infantryUpgradeCost));
			cavalryText.setText(String.valueOf(AllianceService.getCache().cavalryUpgradeCost));
			archerText.setText(String.valueOf(AllianceService.getCache().archerUpgradeCost));
			catapultText.setText(String.valueOf(AllianceService.getCache().level));
			// A count below its cost gets the first colour and anything else the second. For
			// example, 80 infantry against a cost of 100 takes the first branch, while 100 against
			// 100 counts as enough.
			if (AllianceService.getCache().infantryCount < AllianceService.getCache().infantryUpgradeCost)
				infantryText.setTextColor(getResources().getColor(2131099657));
			else
				infantryText.setTextColor(getResources().getColor(2131099649));
			if (AllianceService.getCache().cavalryCount < AllianceService.getCache().cavalryUpgradeCost)
				cavalryText.setTextColor(getResources().getColor(2131099657));
			else
				cavalryText.setTextColor(getResources().getColor(2131099649));
			if (AllianceService.getCache().archerCount < AllianceService.getCache().archerUpgradeCost)
				archerText.setTextColor(getResources().getColor(2131099657));
			else
				archerText.setTextColor(getResources().getColor(2131099649));
		}

	}

	@Override
	public void onConfirm() {
		// The indicator is shown before the request starts, so the screen signals work in progress
		// while the task runs.
		getProgressIndicator().show();
		// execute gets no arguments; the request carries only the callback and the code passed to
		// the constructor.
		new UpgradeTask(callback, 288).execute();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must come before initViews so the views exist when they are looked up.
		super.setupLayout(savedInstanceState, 2130903061);
		initViews();
	}
}
