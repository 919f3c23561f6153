/*
 * Lets the user pick how many of four troop types to send, each picked with a seek bar mirrored by
 * a text field and capped by a maximum. initViews wires the views and sets the caps, chosen by the
 * activity_type extra: either from the current city's troops or from limits passed in the
 * launching Intent. Seek bar drags write the text fields, and syncSeekBarsFromInputs pushes the
 * text back into the seek bars. onConfirm reads the four seek bars and returns them to the caller
 * as result extras, or shows a message when all are zero.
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
 * The activity for choosing the troops to dispatch.
 * 
 */
public class CitiesDispatchActivity extends ActivityTemplate implements
		View.OnClickListener, SeekBar.OnSeekBarChangeListener {

	/**
	 * The seek bars hold the chosen quantities; onConfirm reads them, not the text fields.
	 */
	private SeekBar infantrySeekBar, cavalrySeekBar, archerSeekBar,
			catapultSeekBar;

	private EditText infantryInput, cavalryInput, archerInput, catapultInput;
	private TextView infantryMaxText, cavalryMaxText, archerMaxText,
			catapultMaxText;

	boolean tracking = false;

	/**
	 * One watcher instance is shared by all four inputs and is given this activity.
	 */
	private TextWatcher quantityWatcher = new DispatchTextWatcher(this);

	/**
	 * Sets each seek bar's max and its max label to the same cap, then resets the input text to 0;
	 * a cap of 0 leaves that seek bar no room to move.
	 */
	private void setMaxValues(int in, int ca, int ar, int ct) {
		infantrySeekBar.setMax(in);
		infantryMaxText.setText(String.valueOf(in));
		infantryInput.setText(String.valueOf(0));

		cavalrySeekBar.setMax(ca);
		cavalryMaxText.setText(String.valueOf(ca));
		cavalryInput.setText(String.valueOf(0));

		archerSeekBar.setMax(ar);
		archerMaxText.setText(String.valueOf(ar));
		archerInput.setText(String.valueOf(0));

		catapultSeekBar.setMax(ct);
		catapultMaxText.setText(String.valueOf(ct));
		catapultInput.setText(String.valueOf(0));
	}

	/**
	 * Copies each input's text into its seek bar, parsed with StringUtils.parseInt with 0 as its
	 * second argument. SeekBar.setProgress clamps to 0..max, so typing 500 against a cap of 300
	 * leaves the bar at 300 while the field still shows 500. These calls are programmatic, so
	 * onProgressChanged gets fromUser false and does not rewrite the text.
	 */
	final void syncSeekBarsFromInputs() {
		infantrySeekBar
				.setProgress(StringUtils.parseInt(infantryInput.getText()
						.toString(), 0));
		cavalrySeekBar
				.setProgress(StringUtils.parseInt(cavalryInput.getText()
						.toString(), 0));
		archerSeekBar.setProgress(StringUtils.parseInt(archerInput.getText()
				.toString(), 0));
		catapultSeekBar.setProgress(StringUtils.parseInt(catapultInput.getText()
				.toString(), 0));
	}

	private void initViews() {

		// A missing activity_type gives -1. That value takes the default title and matches no case
		// in the cap switch below, so this method sets no caps for it.
		int activityType = getIntent().getIntExtra("activity_type", -1);

		findViewById(2131362120).setOnClickListener(this);
		findViewById(2131362124).setOnClickListener(this);
		findViewById(2131362128).setOnClickListener(this);
		findViewById(2131362132).setOnClickListener(this);

		infantryInput = (EditText) findViewById(2131362119);
		infantryInput.addTextChangedListener(quantityWatcher);
		cavalryInput = (EditText) findViewById(2131362123);
		cavalryInput.addTextChangedListener(quantityWatcher);
		archerInput = (EditText) findViewById(2131362127);
		archerInput.addTextChangedListener(quantityWatcher);
		catapultInput = (EditText) findViewById(2131362131);
		catapultInput.addTextChangedListener(quantityWatcher);

		infantrySeekBar = (SeekBar) findViewById(2131362121);
		infantryMaxText = (TextView) findViewById(2131362118);
		infantrySeekBar.setOnSeekBarChangeListener(this);

		cavalrySeekBar = (SeekBar) findViewById(2131362125);
		cavalryMaxText = (TextView) findViewById(2131362122);
		cavalrySeekBar.setOnSeekBarChangeListener(this);

		archerSeekBar = (SeekBar) findViewById(2131362129);
		archerMaxText = (TextView) findViewById(2131362126);
		archerSeekBar.setOnSeekBarChangeListener(this);

		catapultSeekBar = (SeekBar) findViewById(2131362133);
		catapultMaxText = (TextView) findViewById(2131362130);
		catapultSeekBar.setOnSeekBarChangeListener(this);

		switch (activityType) {
		case 0:
			setTitleText(getString(2131034225));
			break;
		case 1:
			setTitleText(getString(2131034745));
			break;
		case 2:
			setTitleText(getString(2131034746));
			break;
		case 3:
			setTitleText(getString(2131034747));
			break;
		case 4:
			setTitleText(getString(2131034953));
			break;
		case 5:
			setTitleText(getString(2131034957));
			break;
		case 6:
			setTitleText(getString(2131034954));
			break;

		default:
			setTitleText(getString(2131034225));
			break;
		}

		// types 0-3 use the current city's troops, types 4-6 the limits passed in
		switch (activityType) {
		case 0:
		case 1:
		case 2:
		case 3:
			setMaxValues(GameState.getCity().troop1Count, GameState
					.getCity().troop2Count, GameState.getCity().troop3Count,
					GameState.getCity().troop4Count);
			break;
		case 4:
		case 5:
		case 6:

			// For types 4 to 6, each cap comes from the Intent and is 0 when the extra is absent.
			int infantryMaxQuantity = getIntent().getIntExtra(
					"infantry_max_quantity", 0);
			int cavalryMaxQuantity = getIntent().getIntExtra(
					"cavalry_max_quantity", 0);
			int archerMaxQuantity = getIntent().getIntExtra(
					"archer_max_quantity", 0);
			int catapultMaxQuantity = getIntent().getIntExtra(
					"catapult_max_quantity", 0);

			setMaxValues(infantryMaxQuantity, cavalryMaxQuantity,
					archerMaxQuantity, catapultMaxQuantity);
			break;
		}
	}

	/* (non-Javadoc)
	 * @see com.melrolio.kingdom.views.ActivityTemplate#onConfirm()
	 */

	@Override
	public void onConfirm() {

		int infantryQuantity = infantrySeekBar.getProgress();
		int cavalryQuantity = cavalrySeekBar.getProgress();
		int archerQuantity = archerSeekBar.getProgress();
		int catapultQuantity = catapultSeekBar.getProgress();

		// Confirming with all four quantities at zero keeps the screen open and only shows a
		// message.
		if (infantryQuantity < 1 && cavalryQuantity < 1 && archerQuantity < 1
				&& catapultQuantity < 1) {
			showMessage(getString(2131034944));
			return;
		}

		Intent data = new Intent();
		// These keys are the ones CitiesListActivity reads back in onActivityResult.
		data.putExtra("infantry_quantity", infantryQuantity);
		data.putExtra("cavalry_quantity", cavalryQuantity);
		data.putExtra("archer_quantity", archerQuantity);
		data.putExtra("catapult_quantity", catapultQuantity);

		setResult(RESULT_OK, data);
		finish();
	}

	/* (non-Javadoc)
	 * @see com.melrolio.kingdom.views.ActivityTemplate#onCancel()
	 */

	@Override
	public void onCancel() {
		// Cancelling returns RESULT_CANCELED with no data, which CitiesListActivity ignores.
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
		// A click on one of these four views fills that troop type to its cap, setting both the
		// seek bar and the text.
		case 2131362120:
			infantrySeekBar.setProgress(infantrySeekBar.getMax());
			infantryInput.setText(String.valueOf(infantrySeekBar.getMax()));
			break;
		case 2131362124:
			cavalrySeekBar.setProgress(cavalrySeekBar.getMax());
			cavalryInput.setText(String.valueOf(cavalrySeekBar.getMax()));
			break;
		case 2131362128:
			archerSeekBar.setProgress(archerSeekBar.getMax());
			archerInput.setText(String.valueOf(archerSeekBar.getMax()));
			break;
		case 2131362132:
			catapultSeekBar.setProgress(catapultSeekBar.getMax());
			catapultInput.setText(String.valueOf(catapultSeekBar.getMax()));
			break;
		}
	}

	/* (non-Javadoc)
	 * @see android.widget.SeekBar.OnSeekBarChangeListener#onProgressChanged(android.widget.SeekBar, int, boolean)
	 */

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Only user drags copy the progress into the field. For example, dragging the infantry bar
		// to 42 sets its text to 42, and that setText fires the shared TextWatcher.
		if (fromUser) {
			switch (seekBar.getId()) {
			case 2131362121:
				infantryInput.setText("" + progress);
				break;
			case 2131362125:
				cavalryInput.setText("" + progress);
				break;
			case 2131362129:
				archerInput.setText("" + progress);
				break;
			case 2131362133:
				catapultInput.setText("" + progress);
				break;
			}
		}
	}

	/* (non-Javadoc)
	 * @see android.widget.SeekBar.OnSeekBarChangeListener#onStartTrackingTouch(android.widget.SeekBar)
	 */

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	/* (non-Javadoc)
	 * @see android.widget.SeekBar.OnSeekBarChangeListener#onStopTrackingTouch(android.widget.SeekBar)
	 */

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */

	@Override
	public void onCreate(Bundle icicle) {
		// setupLayout must run before initViews, because initViews looks up views in that layout.
		super.setupLayout(icicle, 2130903089);
		initViews();
	}
}
