/*
 * Lets the player choose amounts of wood, stone, iron, food, gold and coupons to give to the
 * alliance, then sends them all in one request. Each resource has a seek bar capped at what the
 * player owns, a label showing that cap, and a text input. The bar and the input mirror each
 * other: onProgressChanged copies drags into the text, and updateSeekBars pushes typed text into
 * the bars. onConfirm reads only the bar positions, so the amounts sent never exceed the caps set
 * in initViews.
 */
package com.melrolio.kingdom.activity.alliance;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.network.tasks.DonateTask;
import com.melrolio.kingdom.util.StringUtils;
import com.melrolio.kingdom.views.ActivityTemplate;

public class AllianceDonationActivity extends ActivityTemplate implements
		View.OnClickListener, SeekBar.OnSeekBarChangeListener {

	private SeekBar woodSeekBar;
	private SeekBar stoneSeekBar;
	private SeekBar ironSeekBar;
	private SeekBar foodSeekBar;
	private SeekBar goldSeekBar;
	private SeekBar couponSeekBar;
	private TextView woodMaxLabel;
	private TextView stoneMaxLabel;
	private TextView ironMaxLabel;
	private TextView foodMaxLabel;
	private TextView goldMaxLabel;
	private TextView couponMaxLabel;
	private EditText woodInput;
	private EditText stoneInput;
	private EditText ironInput;
	private EditText foodInput;
	private EditText goldInput;
	private EditText couponInput;
	boolean hasChanges = false;
	/**
	 * Built with the activity object and handed to the DonateTask in onConfirm, so the donation
	 * reply is routed through this one DonationCallback instance.
	 */
	public RequestCallback callback = new DonationCallback(this, this, this);

	/**
	 * Copies each input's text into its seek bar, using StringUtils.parseInt with 0 as its second
	 * argument. ProgressBar.setProgress clamps the value into 0..max. For example, typing 5000
	 * when the city holds 1200 wood leaves the bar at 1200 while the text still reads 5000, and
	 * onConfirm then sends 1200. These calls come from code, so onProgressChanged receives
	 * fromUser false and does not rewrite the inputs.
	 */
	final void updateSeekBars() {
		woodSeekBar.setProgress(StringUtils.parseInt(
				woodInput.getEditableText().toString(), 0));
	 
		stoneSeekBar.setProgress(StringUtils.parseInt(
				stoneInput.getEditableText().toString(), 0));

		ironSeekBar.setProgress(StringUtils.parseInt(
				ironInput.getEditableText().toString(), 0));
		 
		foodSeekBar.setProgress(StringUtils.parseInt(
				foodInput.getEditableText().toString(), 0));

		goldSeekBar.setProgress(StringUtils.parseInt(
				goldInput.getEditableText().toString(), 0));

		couponSeekBar.setProgress(StringUtils.parseInt(
				couponInput.getEditableText().toString(), 0));

	}

	/**
	 * One watcher object is added to all six inputs in initViews.
	 */
	private TextWatcher inputWatcher = new DonationInputWatcher(this);

	/**
	 * Must run after the layout is set, because every view is looked up by id. Each bar's max and
	 * label come from the GameState values read at this moment; this class does not refresh them
	 * later.
	 */
	private void initViews() {

		setTitleText(getString(R.string.alliance_donation));

		woodSeekBar = (SeekBar) findViewById(R.id.AllianceDonation_seekBar1);
		woodSeekBar.setMax(GameState.getCityResources().wood);
		woodSeekBar.setOnSeekBarChangeListener(this);
		woodMaxLabel = (TextView) findViewById(R.id.AllianceDonation_wood);
		woodMaxLabel.setText(String
				.valueOf(GameState.getCityResources().wood));
		stoneSeekBar = (SeekBar) findViewById(R.id.AllianceDonation_seekBar2);
		stoneSeekBar.setMax(GameState.getCityResources().stone);
		stoneSeekBar.setOnSeekBarChangeListener(this);
		stoneMaxLabel = (TextView) findViewById(R.id.AllianceDonation_stone);
		stoneMaxLabel.setText(String.valueOf(GameState.getCityResources().stone));
		ironSeekBar = (SeekBar) findViewById(R.id.AllianceDonation_seekBar3);
		ironSeekBar.setMax(GameState.getCityResources().iron);
		ironSeekBar.setOnSeekBarChangeListener(this);
		ironMaxLabel = (TextView) findViewById(R.id.AllianceDonation_iron);
		ironMaxLabel.setText(String.valueOf(GameState.getCityResources().iron));
		foodSeekBar = (SeekBar) findViewById(R.id.AllianceDonation_seekBar4);
		foodSeekBar.setMax(GameState.getCityResources().food);
		foodSeekBar.setOnSeekBarChangeListener(this);
		foodMaxLabel = (TextView) findViewById(R.id.AllianceDonation_stamina);
		foodMaxLabel.setText(String.valueOf(GameState.getCityResources().food));
		goldSeekBar = (SeekBar) findViewById(R.id.AllianceDonation_seekBar5);
		// setMax takes an int, so gold is cast. The label uses the same cast, so the bar's end and
		// the label agree.
		goldSeekBar.setMax((int) GameState.getPlayerInfo().gold);
		goldSeekBar.setOnSeekBarChangeListener(this);
		goldMaxLabel = (TextView) findViewById(R.id.AllianceDonation_gold);
		goldMaxLabel.setText(String.valueOf((int) GameState.getPlayerInfo().gold));
		couponSeekBar = (SeekBar) findViewById(R.id.AllianceDonation_seekBar6);
		couponSeekBar.setMax(GameState.getPlayerInfo().coupons);
		couponSeekBar.setOnSeekBarChangeListener(this);
		couponMaxLabel = (TextView) findViewById(R.id.AllianceDonation_coupon);
		couponMaxLabel.setText(String.valueOf(GameState.getPlayerInfo().coupons));

		// The watchers are attached before the inputs are set to "0" below, so the watcher also
		// sees that initial text.
		woodInput = (EditText) findViewById(R.id.AllianceDonation_woodInput);
		woodInput.addTextChangedListener(inputWatcher);
		stoneInput = (EditText) findViewById(R.id.AllianceDonation_stoneInput);
		stoneInput.addTextChangedListener(inputWatcher);
		ironInput = (EditText) findViewById(R.id.AllianceDonation_ironInput);
		ironInput.addTextChangedListener(inputWatcher);
		foodInput = (EditText) findViewById(R.id.AllianceDonation_staminaInput);
		foodInput.addTextChangedListener(inputWatcher);
		goldInput = (EditText) findViewById(R.id.AllianceDonation_goldInput);
		goldInput.addTextChangedListener(inputWatcher);
		couponInput = (EditText) findViewById(R.id.AllianceDonation_couponInput);
		couponInput.addTextChangedListener(inputWatcher);
	 
 
		// Every input starts at "0", matching each seek bar's starting progress of 0.
		woodInput.setText("0");
	 
		stoneInput.setText("0");
		 
		ironInput.setText("0");
		 
		foodInput.setText("0");
		 
		goldInput.setText("0");
		 
		couponInput.setText("0");
	}

	@Override
	public void onConfirm() {
		// Amounts come from the seek bars rather than the text, so each is already within 0..max
		// of its bar.
		int woodToDonate = woodSeekBar.getProgress();
		int stoneToDonate = stoneSeekBar.getProgress();
		int ironToDonate = ironSeekBar.getProgress();
		int staminaToDonate = foodSeekBar.getProgress();
		int goldToDonate = goldSeekBar.getProgress();
		int ticketToDonate = couponSeekBar.getProgress();

		// Checked only when AllianceActivity holds a current alliance. A capacity of 0 skips the
		// check. Otherwise the store counts as full once any of stone, wood, grain or iron reaches
		// the capacity, e.g. capacity 5000 with iron at 5000. Gold and coupons are not compared.
		if (AllianceActivity.currentAlliance != null) {
			int maxLevel = AllianceActivity.currentAlliance.capacity;
			boolean isFullBag = maxLevel != 0
					&& (AllianceActivity.currentAlliance.stone >= maxLevel
							|| AllianceActivity.currentAlliance.wood >= maxLevel
							|| AllianceActivity.currentAlliance.grain >= maxLevel || AllianceActivity.currentAlliance.iron >= maxLevel);
			// Execution continues to the code below after the dialog is shown; what happens when
			// it is dismissed is up to DonationDialogListener.
			if (isFullBag) {
				showMessageDialog(
						getString(R.string.alliance_donation_resource_full),
						new DonationDialogListener(this));
			}
		}

		// Seek bar progress cannot go below 0, so this is true only when all six amounts are 0,
		// and then no request is sent.
		if (woodToDonate <= 0 && stoneToDonate <= 0 && ironToDonate <= 0
				&& staminaToDonate <= 0 && goldToDonate <= 0
				&& ticketToDonate <= 0) {
			showMessage(getString(R.string.alliance_donation_no_donation));
		} else {
			// The indicator is shown before the task starts; the values are passed in the order
			// wood, stone, iron, food, gold, coupons.
			getProgressIndicator().show();
			new DonateTask(callback, 264)
					.execute(woodToDonate, stoneToDonate, ironToDonate,
							staminaToDonate, goldToDonate, ticketToDonate);
		}
	}

	@Override
	public void onCancel() {
		// Reports RESULT_CANCELED to the caller and closes without sending anything.
		setResult(Activity.RESULT_CANCELED);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initViews must follow setupLayout, because it looks up views in the layout passed here.
		super.setupLayout(savedInstanceState, R.layout.alliance_donation);
		initViews();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Only user drags are copied into the matching input. Progress set from code, as in
		// updateSeekBars, arrives with fromUser false and is ignored. This way an over-cap number
		// the user typed is not overwritten by the clamped value.
		if (fromUser == true) {
			switch (seekBar.getId()) {
			case R.id.AllianceDonation_seekBar1: {
				woodInput.setText(String.valueOf(progress));
				break;
			}
			case R.id.AllianceDonation_seekBar2: {
				stoneInput.setText(String.valueOf(progress));
				break;
			}
			case R.id.AllianceDonation_seekBar3: {
				ironInput.setText(String.valueOf(progress));
				break;
			}
			case R.id.AllianceDonation_seekBar4: {
				foodInput.setText(String.valueOf(progress));
				break;
			}
			case R.id.AllianceDonation_seekBar5: {
				goldInput.setText(String.valueOf(progress));
				break;
			}
			case R.id.AllianceDonation_seekBar6: {
				couponInput.setText(String.valueOf(progress));
				break;
			}
			}
		}
	}

	/**
	 * No work is needed at the start or end of a drag, since values are copied continuously in
	 * onProgressChanged.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

}
