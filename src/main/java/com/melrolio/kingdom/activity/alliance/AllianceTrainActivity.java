/*
 * Shows the cost and stats of one troop type, taken from extras sent by AllianceMilitaryActivity.
 * It works out how many units the alliance's cached resources can pay for and caps the seek bar
 * and its linked text field at that amount. On confirm, it sends a TrainTask with the type plus
 * one and the entered count, clamped to that maximum.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.AllianceService;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.alliance.TrainTask;
import com.melrolio.kingdom.util.StringUtils;
import com.melrolio.kingdom.views.ActivityTemplate;
import com.melrolio.kingdom.views.KingdomSeekBar;

public class AllianceTrainActivity extends ActivityTemplate {

	/**
	 * Indexed by the cached barracks level; the array has 19 entries, so only levels 0 to 18 have
	 * a multiplier.
	 */
	private static final float[] timeMultipliers = { 0.096F, 0.092F, 0.088F,
			0.084F, 0.080F, 0.076F, 0.072F, 0.068F, 0.064F, 0.060F, 0.056F,
			0.052F, 0.048F, 0.044F, 0.036F, 0.032F, 0.028F, 0.024F, 0.020F, };

	private KingdomSeekBar amountSeekBar;
    private EditText amountEditText;
	
	private int trainType = -1;
	/**
	 * The largest count the cached resources allow; it caps both the seek bar and the confirmed
	 * count.
	 */
	private int maxAmount = 0;

	/**
	 * A click listener built with this activity.
	 */
	public View.OnClickListener confirmListener = new TrainClickListener(this);

	/**
	 * Receives the train result, built with this activity as all three arguments.
	 */
	public RequestCallback resultListener = new TrainRequestCallback(this, this, this);

	// A resource the unit does not cost places no limit on the amount.
	private static int unitsFor(int have, int cost) {
		// Integer division rounds down: having 1000 of a resource at a cost of 30 allows 33 units.
		return cost == 0 ? Integer.MAX_VALUE : have / cost;
	}

	private void initViews() {
		Intent intent = getIntent();

		setTitleText(R.string.text_upgrade);

		// Defaults to 0 when the extra is missing; types 0 to 3 each get a small icon, and other
		// values get none.
		trainType = intent.getIntExtra("traintype", 0);

		switch (trainType) {
		case 0:
			getTitleView().setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.icon_0_small, 0);
			break;
		case 1:
			getTitleView().setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.icon_1_small, 0);
			break;
		case 2:
			getTitleView().setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.icon_2_small, 0);
			break;
		case 3:
			getTitleView().setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.icon_3_small, 0);
			break;
		default:
			break;
		}

		int mWood = intent.getIntExtra("wood", 0);
		int mStone = intent.getIntExtra("stone", 0);
		int mIron = intent.getIntExtra("iron", 0);
		int mCrop = intent.getIntExtra("crop", 0);
		int mPerson = intent.getIntExtra("person", 0);
		// Base training time scaled by the multiplier for the current level, in milliseconds
		long mTime = (long) (intent.getLongExtra("time", 0) * timeMultipliers[AllianceService.getCache().barracksLevel] * 1000);

		((TextView) findViewById(R.id.barrack_cost_wood)).setText(" " + mWood);
		((TextView) findViewById(R.id.barrack_cost_stone)).setText(" "
				+ mStone);
		((TextView) findViewById(R.id.barrack_cost_iron)).setText(" " + mIron);
		((TextView) findViewById(R.id.barrack_cost_crop)).setText(" " + mCrop);
		((TextView) findViewById(R.id.barrack_cost_person)).setText(" "
				+ mPerson);
		((TextView) findViewById(R.id.barrack_cost_time)).setText(" "
				+ StringUtils.formatDuration(mTime));

		((TextView) findViewById(R.id.barrack_stat_life)).setText(getString(R.string.country_Life)
				+ intent.getIntExtra("Life: ", 0));
		((TextView) findViewById(R.id.barrck_stat_attack)).setText(getString(R.string.Attack)
				+ intent.getIntExtra("Attack: ", 0));
		((TextView) findViewById(R.id.barrack_stat_defense)).setText(getString(R.string.Defense)
				+ intent.getIntExtra("Defense: ", 0));
		((TextView) findViewById(R.id.barrack_stat_range)).setText(getString(R.string.country_Range)
				+ intent.getIntExtra("Range: ", 0));
		((TextView) findViewById(R.id.barrack_stat_speed)).setText(getString(R.string.Speed)
				+ intent.getIntExtra("Speed: ", 0));
		((TextView) findViewById(R.id.barrack_stat_overload)).setText(getString(R.string.Overload)
				+ intent.getIntExtra("Overload: ", 0));
		((TextView) findViewById(R.id.barrack_stat_food)).setText(getString(R.string.country_CropConsumption)
				+ intent.getIntExtra("Crop Consumption: ", 0));

		amountSeekBar = (KingdomSeekBar)findViewById(R.id.amountSeekBar);
		amountEditText = (EditText)findViewById(R.id.amountEditText);
		
		// If any of the five cached resources is zero, the maximum is 0, even for a resource this
		// unit does not cost.
		if (AllianceService.getCache().wood == 0
				|| AllianceService.getCache().stone == 0
				|| AllianceService.getCache().iron == 0
				|| AllianceService.getCache().grain == 0
				|| AllianceService.getCache().population == 0) {
			maxAmount = 0;
		} else {
			// The smallest of the five per-resource limits. For example, 10 from wood, 10 from
			// stone, 3 from iron, 8 from grain and 20 from population gives 3.
			maxAmount = Math
					.min(Math.min(unitsFor(AllianceService.getCache().wood, mWood),
							unitsFor(AllianceService.getCache().stone, mStone)),
							Math.min(Math.min(unitsFor(AllianceService
									.getCache().iron, mIron), unitsFor(AllianceService.getCache().grain,
									mCrop)), unitsFor(AllianceService.getCache().population,
									mPerson)));
		}

		((TextView) findViewById(R.id.barracks_max_amount))
				.setText(getString(R.string.text_max_amount) + " " + maxAmount);

		// A maximum of 0 is shown in red.
		if (maxAmount <= 0) {
			((TextView) findViewById(R.id.barracks_max_amount))
					.setTextColor(getResources().getColor(R.color.font_red));
		}

        // Links the seek bar to the text field and limits it to maxAmount.
        amountSeekBar.setSyncEditor(amountEditText);
        amountSeekBar.setMax(maxAmount);
	}

	@Override
	public void onConfirm() {
		// Text that is not a number counts as 0, so no request is sent.
		int count = StringUtils.parseInt(amountEditText.getText()
				.toString(), 0);
		if (count > maxAmount)
			count = maxAmount;

		if (count > 0) {
			KingdomLog.info("onLeftBtnClick,mTrainType:" + trainType);
			getProgressIndicator().show();
			TrainTask task = new TrainTask(resultListener, 265);
			// Adds one to turn troop types 0 to 3 into 1 to 4, the task-type numbering the
			// military screen uses for these units. Request code 265 goes with the shared
			// callback.
			task.execute(trainType + 1, count);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout must be set before initViews looks up its cost and stat views.
		super.setupLayout(savedInstanceState, R.layout.tech_upgrade);
		initViews();
	}
}
