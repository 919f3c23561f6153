/*
 * Runs the alliance barracks screen, with one row each for infantry, cavalry, archers and siege
 * units. Each row has a toggle button, a countdown text and a count text. Data arrives through a
 * SyncManager sync that reports to handler; if sync returns false, a BarracksDataTask is sent
 * instead. onLoadDone fills the counts from the AllianceService cache and starts a countdown for
 * each unit type that has a training task in the cached city entries. The normal button opens
 * AllianceTrainActivity, and the speed-up button opens AllianceSpeedUpTaskActivity. Their OK
 * results, and message 65539 in onValueChanged, all send a MilitaryStatusTask to refresh the data.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.AllianceService;
import com.melrolio.kingdom.contributor.DatabaseType;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.KingdomRequests;
import com.melrolio.kingdom.contributor.SyncManager;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.data.CityCacheEntry;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.provider.TroopInfo;
import com.melrolio.kingdom.task.alliance.BarracksDataTask;
import com.melrolio.kingdom.task.alliance.MilitaryStatusTask;
import com.melrolio.kingdom.views.ActivityTemplate;
import com.melrolio.kingdom.views.KingdomToggleButton;
import com.melrolio.kingdom.views.NormalClickListener;
import com.melrolio.kingdom.views.SpeedUpClickListener;
import com.melrolio.kingdom.views.ValueListener;

import java.util.ArrayList;

public class AllianceMilitaryActivity extends ActivityTemplate implements
		ValueListener, SpeedUpClickListener, NormalClickListener {

	private KingdomToggleButton trainButtonInfantry;
	private KingdomToggleButton trainButtonCavalry;
	private KingdomToggleButton trainButtonArcher;
	private KingdomToggleButton trainButtonSiege;

	private TextView infantryTimeText;
	private TextView cavalryTimeText;
	private TextView archerTimeText;
	private TextView siegeTimeText;

	private TextView infantryCountText;
	private TextView cavalryCountText;
	private TextView archerCountText;
	private TextView siegeCountText;

	private ContentResolver resolver;
	private Context context;

	/**
	 * Handed to SyncManager.sync in onCreate.
	 */
	public Handler handler = new MilitarySyncHandler(this);

	/**
	 * Appends the number to the localized count label, for example the label followed by 12.
	 */
	private void setCountText(TextView view, int count) {
		view.setText(getResources().getText(R.string.barrack_text_count)
				.toString() + count);
	}

	/**
	 * Scans the cached city entries for the first one whose task type equals trainType, then
	 * starts its countdown and switches the button to speed-up mode. If none matches, the button
	 * goes back to normal mode and the countdown text is cleared. For example, trainType 2 with an
	 * entry count of 5 gives the time-left label, then 5, then ", %1$s".
	 */
	private void updateTrainingTimer(TextView view,
			KingdomToggleButton progress, int trainType) {
		ArrayList<CityCacheEntry> entries = (ArrayList<CityCacheEntry>) AllianceService
				.getCache().getCityEntries();
		boolean none = true;

		for (CityCacheEntry entry : entries) {
			if (entry.getTaskType() == trainType) {
				String format = getResources().getText(R.string.text_timeleft)
						.toString() + entry.getCount() + ", %1$s";
				KingdomLog.info("sys time:" + GameState.getServerTime());
				KingdomLog.info("finish time:" + entry.getFinishTime());
				// 65539 is the same message value that onValueChanged handles.
				startCountDown(this, 65539, view, entry.getFinishTime(), format)
						.start();
				none = false;
				progress.showSpeedUp();
				// Stops at the first match, so at most one countdown starts per row.
				break;
			}
		}
		if (none) {
			progress.showNormal();
			view.setText("");
		}
	}

	private void initViews() {
		setTitleText(R.string.main_btnText_barrack);
		// The confirm button is hidden, which is why onConfirm is empty.
		getConfirmButton().setVisibility(View.INVISIBLE);

		findViewById(R.id.ibtnAlliance).setVisibility(View.INVISIBLE);

		trainButtonInfantry = (KingdomToggleButton) findViewById(R.id.leftBtnInfantry);
		// All four buttons show the upgrade text in their normal state.
		trainButtonInfantry.setNormalText(getString(R.string.text_upgrade));

		trainButtonCavalry = (KingdomToggleButton) findViewById(R.id.leftBtnCavalry);
		trainButtonCavalry.setNormalText(getString(R.string.text_upgrade));

		trainButtonArcher = (KingdomToggleButton) findViewById(R.id.leftBtnArcher);
		trainButtonArcher.setNormalText(getString(R.string.text_upgrade));

		trainButtonSiege = (KingdomToggleButton) findViewById(R.id.leftBtnSiege);
		trainButtonSiege.setNormalText(getString(R.string.text_upgrade));

		infantryTimeText = (TextView) findViewById(R.id.textInfantryCountdown);
		cavalryTimeText = (TextView) findViewById(R.id.textCavalryCountdown);
		archerTimeText = (TextView) findViewById(R.id.textArcherCountdown);
		siegeTimeText = (TextView) findViewById(R.id.textSiegeCountdown);

		infantryCountText = (TextView) findViewById(R.id.textInfantryTrainCount);
		cavalryCountText = (TextView) findViewById(R.id.textCavalryTrainCount);
		archerCountText = (TextView) findViewById(R.id.textArcherTrainCount);
		siegeCountText = (TextView) findViewById(R.id.textSiegeTrainCount);
	}

	/**
	 * The shared callback for the barracks data, status and train requests, built with this
	 * activity as all three arguments.
	 */
	public RequestCallback resultListener = new MilitaryRequestCallback(this, this, this);

	@Override
	protected void onLoadDone() {
		// Cancels the previous countdowns before new ones start, so repeated loads do not leave
		// old timers running next to new ones.
		cancelTimers();

		setCountText(infantryCountText, AllianceService.getCache().infantryCount);
		setCountText(cavalryCountText, AllianceService.getCache().cavalryCount);
		setCountText(archerCountText, AllianceService.getCache().archerCount);
		setCountText(siegeCountText, AllianceService.getCache().siegeCount);

		// Task types here run from 1 to 4 for the four rows, as in onSpeedUpClick, while
		// onNormalClick uses troop types 0 to 3.
		updateTrainingTimer(infantryTimeText, trainButtonInfantry, 1);
		updateTrainingTimer(cavalryTimeText, trainButtonCavalry, 2);
		updateTrainingTimer(archerTimeText, trainButtonArcher, 3);
		updateTrainingTimer(siegeTimeText, trainButtonSiege, 4);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled results from either child screen cause no refresh.
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {
		case 401:
			KingdomLog.info("result ACTIVITY_BARRACK_TRAIN_DIALOG");

			getProgressIndicator().show();
			MilitaryStatusTask task = new MilitaryStatusTask(resultListener, 49);
			task.execute();

			break;

		// This is the request code that onSpeedUpClick uses for the speed-up screen.
		case android.R.raw.loaderror:
			KingdomLog.info("result AllianceSpeedUpTaskActivity.ACTIVITY_TASK_SPEEDUP_DIALOG");

			getProgressIndicator().show();
			MilitaryStatusTask taskStatus = new MilitaryStatusTask(resultListener, 49);
			taskStatus.execute();
		break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setupLayout must run before initViews, because initViews finds the views in this layout.
		super.setupLayout(savedInstanceState, R.layout.tech_building);

		context = this;
		resolver = getContentResolver();

		initViews();

		boolean ret = SyncManager.sync(this, DatabaseType.BARRACKS_DATABASE,
				handler);

		// Without a database sync the barracks data is requested directly
		if (ret == false) {
			getProgressIndicator().show();
			BarracksDataTask task = new BarracksDataTask(resultListener, 272);
			task.execute();
		}
	}

	/**
	 * The confirm button is hidden in initViews, so there is nothing to confirm.
	 */
	@Override
	public void onConfirm() {
	}

	@Override
	public void onValueChanged(int msg) {
		switch (msg) {
		case 65539:
			getProgressIndicator().show();
			MilitaryStatusTask task = new MilitaryStatusTask(resultListener, 49);
			task.execute();
			break;
		}
	}

	@Override
	public void onNormalClick(KingdomToggleButton sender, int count) {
		int mTrooptraintype;
		switch (sender.getId()) {
		case R.id.leftBtnInfantry: {
			mTrooptraintype = 0;
		}
			break;
		case R.id.leftBtnCavalry: {
			mTrooptraintype = 1;
		}
			break;
		case R.id.leftBtnArcher: {
			mTrooptraintype = 2;
		}
			break;
		case R.id.leftBtnSiege: {
			mTrooptraintype = 3;
		}
			break;
		default:
			mTrooptraintype = -1;
			break;
		}

		KingdomLog.logInfo("AllianceMilitaryActivity",
				"On Upgrade,mTrooptraintype:" + mTrooptraintype);

		if (mTrooptraintype != -1) {
			TroopInfo troop = KingdomRequests.queryItemByType(resolver,
					mTrooptraintype);
			if (troop == null) {
				KingdomLog.logInfo("AllianceMilitaryActivity",
						"Can't find target troop info,mTrooptraintype is"
								+ mTrooptraintype);
				return;
			} else {
				KingdomLog.info("onLeftBtnClick,troop.mType:" + troop.type);
				Intent intent = new Intent(this, AllianceTrainActivity.class);

				intent.putExtra("traintype", troop.type);
				intent.putExtra("wood", troop.wood);
				intent.putExtra("iron", troop.iron);
				intent.putExtra("stone", troop.stone);
				intent.putExtra("crop", troop.crop);
				intent.putExtra("person", troop.person);
				intent.putExtra("time", troop.time);

				// These keys, including the colon and space, are the exact keys
				// AllianceTrainActivity reads.
				intent.putExtra("Life: ", troop.life);
				intent.putExtra("Attack: ", troop.attack);
				intent.putExtra("Defense: ", troop.defense);
				intent.putExtra("Range: ", troop.range);
				intent.putExtra("Speed: ", troop.speed);
				intent.putExtra("Overload: ", troop.overload);
				intent.putExtra("Crop Consumption: ", troop.cropConsumption);

				// Request code 401 is the one onActivityResult answers with a status refresh.
				startActivityForResult(intent, 401);
			}
		}

	}

	@Override
	public void onSpeedUpClick(KingdomToggleButton sender, int count) {
		int mTaskType = 0;
		switch (sender.getId()) {
		case R.id.leftBtnInfantry: {
			mTaskType = 1;
		}
			break;
		case R.id.leftBtnCavalry: {
			mTaskType = 2;
		}
			break;
		case R.id.leftBtnArcher: {
			mTaskType = 3;
		}
			break;
		case R.id.leftBtnSiege: {
			mTaskType = 4;
		}
			break;
		default:
			return;
		}

		KingdomLog.logInfo("AllianceMilitaryActivity", "On SpeedUp,mTaskType:"
				+ mTaskType);

		ArrayList<CityCacheEntry> entries = (ArrayList<CityCacheEntry>) AllianceService
				.getCache().getCityEntries();

		// This loop stops at the first match, the entry whose countdown is shown, so one speed-up
		// screen starts.
		for (CityCacheEntry entry : entries) {
			if (entry.getTaskType() == mTaskType) {
				Intent intent = new Intent(context,
						AllianceSpeedUpTaskActivity.class);
				// The task id travels under "TaskID", the key AllianceSpeedUpTaskActivity reads
				// back.
				intent.putExtra("TaskID", entry.getTaskId());
				startActivityForResult(intent, android.R.raw.loaderror);
				break;
			}
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the running countdowns together with the screen.
		cancelTimers();
	}
}
