/*
 * Base class for screens with up to three buttons. A subclass calls setupLayout from its onCreate.
 * That call runs the parent onCreate, shows window_template4 and puts the subclass layout in its
 * footer. It also makes this activity the click listener for the done, extra and back buttons, and
 * shows or hides each button from a bit mask. onClick routes done, back and extra (the help id) to
 * onDone, onBack and onExtra. By default only onBack does anything, finishing the activity.
 */
package com.melrolio.kingdom.views;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.log.KingdomLog;

/**
 * 
 * A template for using in the all of backwood style activity.
 * 
 */
public abstract class BackwoodActivityTemplate extends KingdomActivty implements
		View.OnClickListener {

	

	/**
	 * Set the title of activity.
	 * 
	 * @param resId
	 *            The resource Id of string for title
	 */
	protected final void setTitleText(int resId) {
		getTitleView().setText(resId);
	}

	/**
	 * For example, buttonPref 0x101 shows done and back and hides extra, 0x111 shows all three,
	 * and 0 hides all three. Any other bits are ignored.
	 */
	public void setupLayout(Bundle savedInstanceState, int layoutId,
			int buttonPref) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.window_template4);
		LinearLayout footerLayout = (LinearLayout) findViewById(R.id.footer);

		final View child = View.inflate(this, layoutId, null);

		footerLayout.addView(child, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));

		// Listeners are attached even to buttons that the mask hides, so a later
		// setVisibility(VISIBLE) makes a button work without rewiring it.
		getDoneButton().setOnClickListener(this);
		getExtraButton().setOnClickListener(this);
		getBackButton().setOnClickListener(this);

		setupProgressDialog(this, getString(R.string.loading), true);

		// Bit flags: 0x100 shows the done button, 0x10 the extra button, 1 the back button.
		if ((buttonPref & 0x100) > 0) {
			KingdomLog.info("show btn");
			getDoneButton().setVisibility(View.VISIBLE);
		} else {
			getDoneButton().setVisibility(View.GONE);
		}

		if ((buttonPref & 0x10) > 0) {
			getExtraButton().setVisibility(View.VISIBLE);
		} else {
			getExtraButton().setVisibility(View.GONE);
		}

		if ((buttonPref & 1) > 0) {
			getBackButton().setVisibility(View.VISIBLE);
		} else {
			getBackButton().setVisibility(View.GONE);
		}
	}

	protected final void setDoneText(int resId) {
		getDoneButton().setText(resId);
	}

	protected final void setExtraText(int resId) {
		getExtraButton().setText(resId);
	}

	/**
	 * Does nothing unless overridden, so a visible done button has no effect by default.
	 */
	public void onDone() {

	}

	protected final void setBackText(int resId) {
		getBackButton().setText(resId);
	}

	public void onExtra() {
	}

	public void onBack() {
		finish();
	}

	protected final TextView getTitleView() {
		return (TextView) findViewById(R.id.title);
	}

	protected final Button getDoneButton() {
		return (Button) findViewById(R.id.confirm_toggle);
	}

	protected final Button getExtraButton() {
		return (Button) findViewById(R.id.help);
	}

	protected final Button getBackButton() {
		return (Button) findViewById(R.id.cancel_toggle);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_toggle:
			onDone();
			break;
		case R.id.cancel_toggle:
			onBack();
			break;
		case R.id.help:
			onExtra();
			break;
		default:
			break;
		}
	}

}
