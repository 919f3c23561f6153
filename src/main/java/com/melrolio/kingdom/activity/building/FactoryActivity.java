/*
 * Shows the four upgradeable slots of one factory type, read from the "structuretype" extra, plus
 * that type's production-boost countdown. onCreate sizes the slot view arrays, picks the type's
 * image and title, binds views and calls onLoadDone. Each load callback and each successful child
 * result calls onLoadDone again to redraw levels, costs, upgrade buttons and timers from
 * GameState. Slot taps open ResourceUpgradeActivity or SpeedUpTaskActivity and confirm opens
 * ProductionEnhanceActivity, each for a result; onValueChanged turns the codes this class gives
 * startCountDown into GameState refreshes.
 */
package com.melrolio.kingdom.activity.building;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.task.SpeedUpTaskActivity;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.model.BuildTask;
import com.melrolio.kingdom.model.BuildingInfo;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.views.KingdomToggleButton;
import com.melrolio.kingdom.views.NormalClickListener;
import com.melrolio.kingdom.views.SpeedUpClickListener;
import com.melrolio.kingdom.views.ValueListener;

public class FactoryActivity extends MineActivity implements ValueListener,
		SpeedUpClickListener, NormalClickListener {

	/**
	 * Factory type 0 to 3; it indexes produceEndTime in onLoadDone, where -1 would throw.
	 */
	private int structureType = -1;
	/**
	 * Parallel per-slot arrays of length 4: index i holds the views named factory(i+1) and maps to
	 * structure id getStructureIdAt(i).
	 */
	TextView[] levelTexts;
	TextView[] costTexts;
	TextView[] descriptionTexts;
	TextView[] timeTexts;
	KingdomToggleButton[] upgradeButtons;
	TextView produceTimeText;
	Context context;

	/**
	 * Image and title resources, set by loadStructureResources only for types 0 to 3.
	 */
	private int imageRes = -1;
	private int titleRes = -1;

	/**
	 * A running build task switches the button to speed-up and counts down to task.finishTime.
	 * finishTime is in seconds, so it is multiplied by 1000L as a long to avoid int overflow. With no
	 * task, the button is normal and the time text is hidden.
	 */
	private void updateUpgradeButton(KingdomToggleButton button,
			TextView textView, int structType) {
		BuildTask task = GameState.getCity().getBuildTask(structType);
		if (task != null) {
			button.showSpeedUp();
			startCountDown(this, 0x10002, textView,
					1000L * task.finishTime).start();
		} else {
			button.showNormal();
			textView.setVisibility(View.INVISIBLE);
		}
	}

	// Structure ids of one factory type are numbered (type + 1) * 10 + 1 and up.
	private int getSlotStructureId(int i) {
		// For structureType 2, i = 3 gives 3 * 10 + 3 + 1 = 34, so that type's slots are ids 31 to
		// 34.
		return (structureType + 1) * 10 + i + 1;
	}

	/**
	 * Same numbering as getSlotStructureId; this one feeds structure lookups and the upgrade
	 * intent.
	 */
	private int getStructureIdAt(int i) {
		return (structureType + 1) * 10 + i + 1;
	}

	private void loadStructureResources() {
		KingdomLog.logInfo("FactoryActivity", "reload factories");
		switch (structureType) {
		case 0:
			imageRes = 2130837941;
			titleRes = 2131034152;
			break;
		case 1:
			imageRes = 2130837939;
			titleRes = 2131034151;
			break;
		case 2:
			imageRes = 2130837936;
			titleRes = 2131034148;
			break;
		case 3:
			imageRes = 2130837935;
			titleRes = 2131034146;
			break;
		default:
			break;
		}
	}

	/**
	 * Needs the arrays from onCreate and the resources from loadStructureResources; all four slots
	 * show the same image.
	 */
	private void initViews() {
		setTitleText(titleRes);

		setConfirmText(2131034147);
		((ImageView) findViewById(R.id.factory1_image)).setImageDrawable(this
				.getResources().getDrawable(imageRes));
		((ImageView) findViewById(R.id.factory2_image))
				.setImageDrawable(this.getResources().getDrawable(imageRes));
		((ImageView) findViewById(R.id.factory3_image))
				.setImageDrawable(this.getResources().getDrawable(imageRes));
		((ImageView) findViewById(R.id.factory4_image))
				.setImageDrawable(this.getResources().getDrawable(imageRes));

		levelTexts[0] = (TextView) findViewById(R.id.factory1_level);
		costTexts[0] = (TextView) findViewById(R.id.factory1_cost);
		descriptionTexts[0] = (TextView) findViewById(R.id.factory1_description);
		upgradeButtons[0] = (KingdomToggleButton) findViewById(R.id.factory1_upgrade);
		// A slot's build countdown writes into its description view.
		timeTexts[0] = (TextView) findViewById(R.id.factory1_description);

		levelTexts[1] = (TextView) findViewById(R.id.factory2_level);
		costTexts[1] = (TextView) findViewById(R.id.factory2_cost);
		descriptionTexts[1] = (TextView) findViewById(R.id.factory2_description);
		upgradeButtons[1] = (KingdomToggleButton) findViewById(R.id.factory2_upgrade);
		timeTexts[1] = (TextView) findViewById(R.id.factory2_description);

		levelTexts[2] = (TextView) findViewById(R.id.factory3_level);
		costTexts[2] = (TextView) findViewById(R.id.factory3_cost);
		descriptionTexts[2] = (TextView) findViewById(R.id.factory3_description);
		upgradeButtons[2] = (KingdomToggleButton) findViewById(R.id.factory3_upgrade);
		timeTexts[2] = (TextView) findViewById(R.id.factory3_description);

		levelTexts[3] = (TextView) findViewById(R.id.factory4_level);
		costTexts[3] = (TextView) findViewById(R.id.factory4_cost);
		descriptionTexts[3] = (TextView) findViewById(R.id.factory4_description);
		upgradeButtons[3] = (KingdomToggleButton) findViewById(R.id.factory4_upgrade);
		timeTexts[3] = (TextView) findViewById(R.id.factory4_description);

		produceTimeText = (TextView) findViewById(R.id.factory_stroke);
		getConfirmButton().setTextColor(
				getResources().getColor(2131099655));
	}

	@Override
	public void onConfirm() {
		// Request 602 reloads the screen when the boost screen returns RESULT_OK.
		Intent intent = new Intent(context, ProductionEnhanceActivity.class);
		intent.putExtra("structuretype", structureType);
		startActivityForResult(intent, 602);
	}

	@Override
	public void onValueChanged(int code) {
		// 0x10001 is the code onLoadDone gives the production countdown and leads to refresh(2);
		// any other code, such as 0x10002 from build-task countdowns, leads to refresh(6).
		if (code == 0x10001) {
			GameState.refresh(2);
		} else {
			GameState.refresh(6);
		}
	}

	@Override
	public void onNormalClick(KingdomToggleButton button, int nouse) {
		// Unknown button ids leave i at -1 and open nothing.
		int i = -1;
		switch (button.getId()) {
		case R.id.factory1_upgrade:
			i = 0;
			break;
		case R.id.factory2_upgrade:
			i = 1;
			break;
		case R.id.factory3_upgrade:
			i = 2;
			break;
		case R.id.factory4_upgrade:
			i = 3;
			break;
		}

		if (i != -1) {
			Intent intent = new Intent(context,
					ResourceUpgradeActivity.class);
			// The structure id, not the factory type, goes under the "structuretype" key, and
			// ResourceUpgradeActivity looks it up as a structure.
			intent.putExtra("structuretype", getStructureIdAt(i));
			startActivityForResult(intent, 196609);
		}
	}

	@Override
	protected void onKingdomInfoLoaded() {
		// Every load callback funnels into onLoadDone to redraw from GameState.
		KingdomLog.info("loaded kingdom info.");
		onLoadDone();
	}

	@Override
	protected void onCityInfoLoaded() {
		KingdomLog.info("loaded city info.");
		onLoadDone();
	}

	@Override
	public void onSpeedUpClick(KingdomToggleButton button, int nouse) {
		int i = -1;
		switch (button.getId()) {
		case R.id.factory1_upgrade:
			i = 0;
			break;
		case R.id.factory2_upgrade:
			i = 1;
			break;
		case R.id.factory3_upgrade:
			i = 2;
			break;
		case R.id.factory4_upgrade:
			i = 3;
			break;
		}

		BuildTask buildTask = GameState.getCity()
				.getBuildTask(getSlotStructureId(i));
		// An intent starts only when the button matched a slot and that slot has a running build
		// task; the task's id goes to SpeedUpTaskActivity.
		if (i != -1 && buildTask != null) {
			Intent intent = new Intent(context, SpeedUpTaskActivity.class);
			intent.putExtra("TaskID", buildTask.taskId);
			startActivityForResult(intent,
					android.R.raw.loaderror);
		}
	}

	@Override
	protected void onTaskQueueLoaded() {
		KingdomLog.info("loaded city task queue.");
		// Only the task-queue load also dismisses the progress indicator.
		getProgressIndicator().dismiss();
		onLoadDone();
	}

	@Override
	protected void onLoadDone() {
		// Earlier countdowns are cancelled first, since onLoadDone runs again on every load and
		// result and restarts them below.
		cancelTimers();

		for (int i = 0; i < 4; i++) {
			BuildingInfo buildingInfo = GameState.getCity().getStructure(
					getStructureIdAt(i));
			// The text is a label followed by the number, for example the level label then 7.
			levelTexts[i]
					.setText(new StringBuilder(String.valueOf(
							getResources().getString(2131034182)))
							.append(buildingInfo.level).toString());
			costTexts[i]
					.setText(new StringBuilder(String.valueOf(
							getResources().getString(2131034150)))
							.append(buildingInfo.cost).toString());
			// At level 20 the upgrade button is hidden; below it, the button shows the normal or
			// speed-up state.
			if (buildingInfo.level == 20) {
				upgradeButtons[i].setVisibility(View.INVISIBLE);
			} else {
				updateUpgradeButton(upgradeButtons[i], timeTexts[i],
						getSlotStructureId(i));
			}
		}

		// The countdown format is the label followed by a %1$s placeholder.
		String format = new StringBuilder(String.valueOf(getString(2131034373)))
				.append(" %1$s").toString();
		KingdomLog.logInfo("FactoryActivity", "ProduceEndTime["+structureType+"]:"+ GameState.getCity().produceEndTime[structureType]);
		// A positive end time starts the boost countdown, scaled by 1000L like build task times;
		// zero or less hides the text.
		if (GameState.getCity().produceEndTime[structureType] > 0) {
			startCountDown(this, 0x10001, produceTimeText,
					1000L * GameState.getCity().produceEndTime[structureType], format).start();
		} else {
			produceTimeText.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK; cancelled or other results change nothing.
		if (resultCode == -1) {
			switch (requestCode) {
			case 602:
				onLoadDone();
				break;
			case 196609:
				onLoadDone();
				break;
			case android.R.raw.loaderror:
				// After a speed-up, GameState is refreshed with code 2 before the redraw.
				GameState.refresh(2);
				onLoadDone();
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// Order matters: the arrays must exist before initViews fills them, loadStructureResources
		// must set the resources initViews reads, and onLoadDone needs the bound views.
		structureType = getIntent().getIntExtra("structuretype", -1);

		levelTexts = new TextView[4];
		costTexts = new TextView[4];
		descriptionTexts = new TextView[4];
		timeTexts = new TextView[4];
		upgradeButtons = new KingdomToggleButton[4];

		loadStructureResources();
		initViews();

		onLoadDone();
	}

}
