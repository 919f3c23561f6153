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

/**
 * Donation form with six sliders, each capped at the amount the player holds. A text field mirrors
 * each slider, and only the slider values are sent.
 */
public class AllianceDonationActivity extends ActivityTemplate implements
		View.OnClickListener, SeekBar.OnSeekBarChangeListener {

	private SeekBar seekBarOne;
	private SeekBar seekBarTwo;
	private SeekBar seekBarThree;
	private SeekBar seekBarFour;
	private SeekBar seekBarFive;
	private SeekBar seekBarSix;
	private TextView maxLabelOne;
	private TextView maxLabelTwo;
	private TextView maxLabelThree;
	private TextView maxLabelFour;
	private TextView maxLabelFive;
	private TextView maxLabelSix;
	private EditText donationInputOne;
	private EditText donationInputTwo;
	private EditText donationInputThree;
	private EditText donationInputFour;
	private EditText donationInputFive;
	private EditText donationInputSix;
	boolean hasChanges = false;
	public RequestCallback callback = new DonationCallback(this, this, this);

	/**
	 * Copies each text field into its slider, and text that does not parse becomes 0. SeekBar
	 * clamps progress to 0..max, so typing more than the player holds ends up as the max. These
	 * calls arrive with fromUser false, so onProgressChanged does not write back into the fields.
	 */
	final void updateSeekBars() {
		seekBarOne.setProgress(StringUtils.parseInt(
				donationInputOne.getEditableText().toString(), 0));
	 
		seekBarTwo.setProgress(StringUtils.parseInt(
				donationInputTwo.getEditableText().toString(), 0));

		seekBarThree.setProgress(StringUtils.parseInt(
				donationInputThree.getEditableText().toString(), 0));
		 
		seekBarFour.setProgress(StringUtils.parseInt(
				donationInputFour.getEditableText().toString(), 0));

		seekBarFive.setProgress(StringUtils.parseInt(
				donationInputFive.getEditableText().toString(), 0));

		seekBarSix.setProgress(StringUtils.parseInt(
				donationInputSix.getEditableText().toString(), 0));

	}

	private TextWatcher inputWatcher = new DonationInputWatcher(this);

	private void initViews() {

		setTitleText(getString(R.string.alliance_donation));

		seekBarOne = (SeekBar) findViewById(R.id.AllianceDonation_seekBar1);
		// The cap is the stock when the screen opens and is not refreshed while it stays open.
		seekBarOne.setMax(GameState.getCityResources().wood);
		seekBarOne.setOnSeekBarChangeListener(this);
		maxLabelOne = (TextView) findViewById(R.id.AllianceDonation_wood);
		maxLabelOne.setText(String
				.valueOf(GameState.getCityResources().wood));
		seekBarTwo = (SeekBar) findViewById(R.id.AllianceDonation_seekBar2);
		seekBarTwo.setMax(GameState.getCityResources().stone);
		seekBarTwo.setOnSeekBarChangeListener(this);
		maxLabelTwo = (TextView) findViewById(R.id.AllianceDonation_stone);
		maxLabelTwo.setText(String.valueOf(GameState.getCityResources().stone));
		seekBarThree = (SeekBar) findViewById(R.id.AllianceDonation_seekBar3);
		seekBarThree.setMax(GameState.getCityResources().iron);
		seekBarThree.setOnSeekBarChangeListener(this);
		maxLabelThree = (TextView) findViewById(R.id.AllianceDonation_iron);
		maxLabelThree.setText(String.valueOf(GameState.getCityResources().iron));
		seekBarFour = (SeekBar) findViewById(R.id.AllianceDonation_seekBar4);
		seekBarFour.setMax(GameState.getCityResources().food);
		seekBarFour.setOnSeekBarChangeListener(this);
		maxLabelFour = (TextView) findViewById(R.id.AllianceDonation_stamina);
		maxLabelFour.setText(String.valueOf(GameState.getCityResources().food));
		seekBarFive = (SeekBar) findViewById(R.id.AllianceDonation_seekBar5);
		// Gold is narrowed to int for both the slider cap and the label, so the two always agree.
		seekBarFive.setMax((int) GameState.getPlayerInfo().gold);
		seekBarFive.setOnSeekBarChangeListener(this);
		maxLabelFive = (TextView) findViewById(R.id.AllianceDonation_gold);
		maxLabelFive.setText(String.valueOf((int) GameState.getPlayerInfo().gold));
		seekBarSix = (SeekBar) findViewById(R.id.AllianceDonation_seekBar6);
		seekBarSix.setMax(GameState.getPlayerInfo().coupons);
		seekBarSix.setOnSeekBarChangeListener(this);
		maxLabelSix = (TextView) findViewById(R.id.AllianceDonation_coupon);
		maxLabelSix.setText(String.valueOf(GameState.getPlayerInfo().coupons));

		donationInputOne = (EditText) findViewById(R.id.AllianceDonation_woodInput);
		donationInputOne.addTextChangedListener(inputWatcher);
		donationInputTwo = (EditText) findViewById(R.id.AllianceDonation_stoneInput);
		donationInputTwo.addTextChangedListener(inputWatcher);
		donationInputThree = (EditText) findViewById(R.id.AllianceDonation_ironInput);
		donationInputThree.addTextChangedListener(inputWatcher);
		donationInputFour = (EditText) findViewById(R.id.AllianceDonation_staminaInput);
		donationInputFour.addTextChangedListener(inputWatcher);
		donationInputFive = (EditText) findViewById(R.id.AllianceDonation_goldInput);
		donationInputFive.addTextChangedListener(inputWatcher);
		donationInputSix = (EditText) findViewById(R.id.AllianceDonation_couponInput);
		donationInputSix.addTextChangedListener(inputWatcher);
	 
 
		// The watchers are already attached, so setting "0" also sets every slider to 0. The
		// fields never start empty.
		donationInputOne.setText("0");
	 
		donationInputTwo.setText("0");
		 
		donationInputThree.setText("0");
		 
		donationInputFour.setText("0");
		 
		donationInputFive.setText("0");
		 
		donationInputSix.setText("0");
	}

	@Override
	public void onConfirm() {
		// Amounts are read from the sliders rather than the text, so each one already lies within
		// 0 and that resource's cap.
		int woodToDonate = seekBarOne.getProgress();
		int stoneToDonate = seekBarTwo.getProgress();
		int ironToDonate = seekBarThree.getProgress();
		int staminaToDonate = seekBarFour.getProgress();
		int goldToDonate = seekBarFive.getProgress();
		int ticketToDonate = seekBarSix.getProgress();

		// A storage limit of 0 means no limit. Any one of the four stored amounts at or above the
		// limit triggers the message.
		if (AllianceActivity.currentAlliance != null) {
			int maxLevel = AllianceActivity.currentAlliance.capacity;
			boolean isFullBag = maxLevel != 0
					&& (AllianceActivity.currentAlliance.stone >= maxLevel
							|| AllianceActivity.currentAlliance.wood >= maxLevel
							|| AllianceActivity.currentAlliance.grain >= maxLevel || AllianceActivity.currentAlliance.iron >= maxLevel);
			if (isFullBag) {
				showMessageDialog(
						getString(R.string.alliance_donation_resource_full),
						new DonationDialogListener(this));
			}
		}

		// The request is skipped only when every amount is zero.
		if (woodToDonate <= 0 && stoneToDonate <= 0 && ironToDonate <= 0
				&& staminaToDonate <= 0 && goldToDonate <= 0
				&& ticketToDonate <= 0) {
			showMessage(getString(R.string.alliance_donation_no_donation));
		} else {
			// The progress indicator goes up before the task starts, and the callback deals with
			// the result.
			getProgressIndicator().show();
			new DonateTask(callback, 264)
					.execute(woodToDonate, stoneToDonate, ironToDonate,
							staminaToDonate, goldToDonate, ticketToDonate);
		}
	}

	@Override
	public void onCancel() {
		setResult(Activity.RESULT_CANCELED);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.alliance_donation);
		initViews();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Only user drags are copied into the text field. Programmatic progress changes come from
		// the fields themselves and would otherwise echo back.
		if (fromUser == true) {
			switch (seekBar.getId()) {
			case R.id.AllianceDonation_seekBar1: {
				donationInputOne.setText(String.valueOf(progress));
				break;
			}
			case R.id.AllianceDonation_seekBar2: {
				donationInputTwo.setText(String.valueOf(progress));
				break;
			}
			case R.id.AllianceDonation_seekBar3: {
				donationInputThree.setText(String.valueOf(progress));
				break;
			}
			case R.id.AllianceDonation_seekBar4: {
				donationInputFour.setText(String.valueOf(progress));
				break;
			}
			case R.id.AllianceDonation_seekBar5: {
				donationInputFive.setText(String.valueOf(progress));
				break;
			}
			case R.id.AllianceDonation_seekBar6: {
				donationInputSix.setText(String.valueOf(progress));
				break;
			}
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

}
