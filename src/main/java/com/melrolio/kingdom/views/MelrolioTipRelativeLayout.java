/*
 * Tip bubble that shows one of seven tip strings and keeps its state in the private melrolio_hint
 * preferences. The hint_index key picks the tip, and hint_if (Y or N) says whether hints are on.
 * The constructor inflates melrolio_tip, reads both keys, sets the text and posts a message to the
 * static handler. The next button and the check box get listeners that are given this view.
 */
package com.melrolio.kingdom.views;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;

public class MelrolioTipRelativeLayout extends RelativeLayout {

	public int[] tipTexts = { R.string.tip00, R.string.tip01, R.string.tip02,
			R.string.tip03, R.string.tip04, R.string.tip05, R.string.tip06 };
	public int tipIndex = 0;
	public TextView tipText;
	public CheckBox hintCheckBox;
	int delayMillis = 0;

	private Context context;

	private Button nextButton;

	/** The city screen's tip handler; tips move only while a city screen has set it. */
	public static Handler handler;

	public MelrolioTipRelativeLayout(Context context) {
		super(context);

		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		inflater.inflate(R.layout.melrolio_tip, this, true);

		nextButton = (Button) findViewById(R.id.next);

		tipText = (TextView) findViewById(R.id.tip_text);
		hintCheckBox = (CheckBox) findViewById(R.id.checkBox);
		RelativeLayout tipLayout = (RelativeLayout) findViewById(R.id.qipao);

		// An alpha of 160 out of 255 makes the bubble background partly see-through.
		tipLayout.getBackground().setAlpha(160);
		tipLayout.invalidate();
		if (readHintFlag().equals("N")) {

			hintCheckBox.setSelected(false);
		} else if (readHintFlag().equals("Y")) {
			hintCheckBox.setSelected(true);
		}

		nextButton.setOnClickListener(buttonClickListener);
		hintCheckBox.setOnCheckedChangeListener(checkChangeListener);

		// The stored index is used directly on tipTexts, so a value outside 0 to 6 throws
		// ArrayIndexOutOfBoundsException here.
		tipIndex = getTipIndex();

		tipText.setText(tipTexts[tipIndex]);

		// The message's what code is the tip index times 1000. For example, index 3 sends 3000.
		delayMillis = tipIndex * 1000;

		if (handler != null) {
			handler.sendEmptyMessage(delayMillis);
		}
	}

	/**
	 * Instance initializers run before the constructor body even though they appear after it in
	 * the file, so these listeners are already set when the constructor attaches them.
	 */
	private View.OnClickListener buttonClickListener = new TipClickListener(
			this);

	private CompoundButton.OnCheckedChangeListener checkChangeListener = new HintCheckListener(
			this);

	public int getTipIndex() {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"melrolio_hint", Activity.MODE_PRIVATE);
		int currentTipIndex = sharedPreferences.getInt("hint_index", 0);
		return currentTipIndex;
	}

	/**
	 * Removing and committing before putting leaves the key absent between the two synchronous
	 * commits.
	 */
	public void setTipIndex(int index) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"melrolio_hint", Activity.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		editor.remove("hint_index");
		editor.commit();
		editor.putInt("hint_index", index);
		editor.commit();
	}

	public String getHintFlag() {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"melrolio_hint", Activity.MODE_PRIVATE);
		String flag = sharedPreferences.getString("hint_if", "Y");
		return flag;
	}

	/**
	 * Defaults to N when hint_if is unset, while getHintFlag defaults to Y. The constructor uses
	 * this method, and addHintView uses the other.
	 */
	public String readHintFlag() {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"melrolio_hint", Activity.MODE_PRIVATE);
		String flag = sharedPreferences.getString("hint_if", "N");
		return flag;
	}

	public void setIfHint(String ifHint) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"melrolio_hint", Activity.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		editor.remove("hint_if");
		editor.commit();
		editor.putString("hint_if", ifHint);
		editor.commit();
	}

}
