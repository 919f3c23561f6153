/*
 * Lets the user choose amounts of four resources to send from the current city, each with a seek
 * bar mirrored by a text field. The seek bar maximums come from the city's stock, while the total
 * is limited by a capacity of cityCount times 160. updateSummary recomputes the space left,
 * colours the summary and enables or disables confirm; it runs at start, after every click and
 * after each user drag. onConfirm returns the four seek bar values under the EXTRA_ keys that
 * CitiesListActivity reads.
 */
package com.melrolio.kingdom.activity.cities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.util.StringUtils;
import com.melrolio.kingdom.views.ActivityTemplate;

/**
 * The activity for choosing the resources to transport.
 * 
 */
public class CitiesTransportActivity extends ActivityTemplate implements
		View.OnClickListener, SeekBar.OnSeekBarChangeListener {

	/**
	 * Result keys shared with CitiesListActivity, which reads them through the same constants.
	 */
	public static String EXTRA_WOOD = "wood", EXTRA_STONE = "stone",
			EXTRA_IRON = "iron", EXTRA_CROP = "crop";

	private SeekBar woodSeekBar, stoneSeekBar, ironSeekBar, cropSeekBar;

	/**
	 * capacity is derived once in initViews and read by every updateSummary call.
	 */
	private int capacity, cityCount;

	private EditText woodInput, stoneInput, ironInput, cropInput;
	private TextView summaryText;

	/**
	 * tracking is true from the start to the end of a touch on any seek bar.
	 */
	boolean tracking = false;

	private TextWatcher textWatcher = new TransportTextWatcher(this);

	/**
	 * Copies each field's text into its seek bar through StringUtils.parseInt with 0 as its second
	 * argument. setProgress clamps to 0..max, so 9000 typed against 1200 wood sets the bar to
	 * 1200. This method does not call updateSummary itself.
	 */
	final void syncSeekBarsFromInputs() {
		woodSeekBar
				.setProgress(StringUtils.parseInt(woodInput.getText()
						.toString(), 0));
		stoneSeekBar.setProgress(StringUtils.parseInt(stoneInput.getText()
				.toString(), 0));
		ironSeekBar
				.setProgress(StringUtils
						.parseInt(ironInput.getText().toString(), 0));
		cropSeekBar.setProgress(StringUtils.parseInt(cropInput.getText()
				.toString(), 0));
	}

	private void initViews() {
		setTitleText(2131034227);

		findViewById(2131362473).setOnClickListener(this);
		findViewById(2131362476).setOnClickListener(this);
		findViewById(2131362479).setOnClickListener(this);
		findViewById(2131362483).setOnClickListener(this);

		cityCount = GameState.getInstance().cityCount;
		// each unit carries 160
		capacity = cityCount * 160;

		woodInput = (EditText) findViewById(2131362472);
		woodInput.addTextChangedListener(textWatcher);
		stoneInput = (EditText) findViewById(2131362475);
		stoneInput.addTextChangedListener(textWatcher);
		ironInput = (EditText) findViewById(2131362478);
		ironInput.addTextChangedListener(textWatcher);
		cropInput = (EditText) findViewById(2131362482);
		cropInput.addTextChangedListener(textWatcher);

		woodSeekBar = (SeekBar) findViewById(2131362474);
		// Each seek bar's max is the city's current stock of that resource, and the label beside
		// it shows the same number; the crop bar is capped by the city's food.
		woodSeekBar.setMax(GameState.getCity().wood);
		((TextView)findViewById(2131361994)).setText(""+GameState.getCity().wood);
		woodSeekBar.setOnSeekBarChangeListener(this);

		stoneSeekBar = (SeekBar) findViewById(2131362477);
		stoneSeekBar.setMax(GameState.getCity().stone);
		((TextView)findViewById(2131361995)).setText(""+GameState.getCity().stone);
		stoneSeekBar.setOnSeekBarChangeListener(this);

		ironSeekBar = (SeekBar) findViewById(2131362480);
		ironSeekBar.setMax(GameState.getCity().iron);
		((TextView)findViewById(2131361996)).setText(""+GameState.getCity().iron);
		ironSeekBar.setOnSeekBarChangeListener(this);

		cropSeekBar = (SeekBar) findViewById(2131362484);
		cropSeekBar.setMax(GameState.getCity().food);
		((TextView)findViewById(2131362481)).setText(""+GameState.getCity().food);
		cropSeekBar.setOnSeekBarChangeListener(this);

		summaryText = (TextView) findViewById(2131362485);
		// The summary is computed once here so the confirm state matches the starting seek bar
		// values.
		updateSummary();
	}

	/**
	 * remain is capacity minus the four loaded amounts. Confirm is enabled while remain >= 0 and
	 * there is some capacity: with capacity 480, loading 480 leaves 0 and allows it, while
	 * loading 481 leaves -1 and disables it.
	 */
	void updateSummary() {
		int remain = capacity - woodSeekBar.getProgress()
				- stoneSeekBar.getProgress() - ironSeekBar.getProgress()
				- cropSeekBar.getProgress();
		summaryText.setText(String.format(getString(2131034598),
				cityCount, capacity, remain));
		// With no cities the capacity is 0, so confirm stays disabled even for an empty load.
		if (remain >= 0 && capacity > 0) {
			summaryText.setTextColor(getResources().getColor(
					2131099649));
			getConfirmButton().setValid(true);
		} else {
			summaryText.setTextColor(getResources().getColor(
					2131099656));
			getConfirmButton().setValid(false);
		}
	}

	/* (non-Javadoc)
	 * @see com.melrolio.kingdom.views.ActivityTemplate#onConfirm()
	 */

	@Override
	public void onConfirm() {
		Intent data = new Intent();
		// The seek bar values are returned, so amounts typed over a stock arrive clamped to that
		// stock.
		data.putExtra(EXTRA_WOOD, woodSeekBar.getProgress());
		data.putExtra(EXTRA_STONE, stoneSeekBar.getProgress());
		data.putExtra(EXTRA_IRON, ironSeekBar.getProgress());
		data.putExtra(EXTRA_CROP, cropSeekBar.getProgress());

		setResult(RESULT_OK, data);
		finish();
	}

	/* (non-Javadoc)
	 * @see com.melrolio.kingdom.views.ActivityTemplate#onCancel()
	 */

	@Override
	public void onCancel() {
		setResult(RESULT_CANCELED);
		finish();
	}

	/* (non-Javadoc)
	 * @see com.melrolio.kingdom.views.ActivityTemplate#onClick(android.view.View)
	 */

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		// A click on one of these views loads the whole stock of that resource, which can push
		// remain below zero.
		case 2131362473:
			woodSeekBar.setProgress(woodSeekBar.getMax());
			woodInput.setText(String.valueOf(woodSeekBar.getMax()));
			break;
		case 2131362476:
			stoneSeekBar.setProgress(stoneSeekBar.getMax());
			stoneInput.setText(String.valueOf(stoneSeekBar.getMax()));
			break;
		case 2131362479:
			ironSeekBar.setProgress(ironSeekBar.getMax());
			ironInput.setText(String.valueOf(ironSeekBar.getMax()));
			break;
		case 2131362483:
			cropSeekBar.setProgress(cropSeekBar.getMax());
			cropInput.setText(String.valueOf(cropSeekBar.getMax()));
			break;
		}
		// The summary is refreshed after any click, including clicks that only super.onClick
		// handles.
		updateSummary();
	}

	 /* (non-Javadoc)
	 * @see com.melrolio.kingdom.views.ActivityTemplate#onCreate(android.os.Bundle)
	 */

	@Override
	public void onCreate(Bundle icicle) {
		super.setupLayout(icicle, 2130903179);
		initViews();
	}

	
	/* (non-Javadoc)
	 * @see android.widget.SeekBar.OnSeekBarChangeListener#onProgressChanged(android.widget.SeekBar, int, boolean)
	 */

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

		// Only user drags copy the progress into the field and refresh the summary; programmatic
		// setProgress calls come with fromUser false.
		if (fromUser) {
			switch (seekBar.getId()) {
			case 2131362474:
				woodInput.setText("" + progress);
				break;
			case 2131362477:
				stoneInput.setText("" + progress);
				break;
			case 2131362480:
				ironInput.setText("" + progress);
				break;
			case 2131362484:
				cropInput.setText("" + progress);
				break;
			}
			updateSummary();
		}
	}


	/* (non-Javadoc)
	 * @see android.widget.SeekBar.OnSeekBarChangeListener#onStartTrackingTouch(android.widget.SeekBar)
	 */

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		tracking = true;
	}

	/* (non-Javadoc)
	 * @see android.widget.SeekBar.OnSeekBarChangeListener#onStopTrackingTouch(android.widget.SeekBar)
	 */

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		tracking = false;
	}
}
