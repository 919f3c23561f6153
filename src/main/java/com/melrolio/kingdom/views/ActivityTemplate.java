/*
 * Base class for confirm/cancel screens. A subclass calls one of the setupLayout variants from its
 * onCreate. That call runs the parent onCreate, shows the window_template2 frame (or the given
 * template), puts the subclass layout into either a scroll area or a fixed footer, and wires the
 * confirm and cancel toggles to this activity. onClick sends confirm to the abstract onConfirm and
 * cancel to onCancel, which finishes by default. The view getters look views up by id on every
 * call, so they work only after setContentView has run.
 */
package com.melrolio.kingdom.views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.KingdomActivty;

/**
 * 
 * A template for using in the all of confirm style activity.
 * 
 */
abstract public class ActivityTemplate extends KingdomActivty implements View.OnClickListener {

	/**
	 * Adds the animated hint to the RelativeLayout with id resId, but only when the stored hint
	 * flag is Y (the default when unset) and the confirm button is valid. Building a
	 * MelrolioTipRelativeLayout just to read the flag also inflates its layout and, if a city
	 * handler is set, posts a message to that handler.
	 */
	public void addHintView(Context context, int resId) {
		if ("Y".equals(new MelrolioTipRelativeLayout(context).getHintFlag())) {
			if (getConfirmButton().isValid()) {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				MelrolioHintRelativeLayout melrolioHintLayout = new MelrolioHintRelativeLayout(
						context);
				melrolioHintLayout.setLayoutParams(params);
				RelativeLayout relativeLayout = (RelativeLayout) findViewById(resId);
				relativeLayout.addView(melrolioHintLayout);
			}
		}
	}

	public void setupLayout(Bundle savedInstanceState, int layoutId) {
		this.setupLayoutWithId(savedInstanceState, layoutId, R.layout.window_template2, true);
	}

	public void setupLayoutWithId(Bundle savedInstanceState, int layoutId,
			int templateId, boolean scrollable) {
		// Calls the parent onCreate here, so subclasses call this method from their onCreate in
		// place of super.onCreate.
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, or Android throws
		// an exception.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(templateId);
		LinearLayout footerLayout = (LinearLayout) findViewById(R.id.footer);
		ScrollView scrollLayout = (ScrollView) findViewById(R.id.scroll_footer);

		View child = View.inflate(this, layoutId, null);

		// Exactly one of the two containers receives the child and is shown. The other is set to
		// GONE so it takes no space.
		if (scrollable) {
			scrollLayout.addView(child, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT));
			footerLayout.setVisibility(View.GONE);
			scrollLayout.setVisibility(View.VISIBLE);
		} else {
			footerLayout.addView(child, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT));
			footerLayout.setVisibility(View.VISIBLE);
			scrollLayout.setVisibility(View.GONE);
		}
		getConfirmButton().setOnClickListener(this);
		getConfirmButton().setText(getString(R.string.confirm));
		getConfirmButton().setNormalText(getString(R.string.confirm));
		getCancelButton().setOnClickListener(this);
		getCancelButton().setText(getString(R.string.cancel));
		getCancelButton().setNormalText(getString(R.string.cancel));
		getCancelButton().setNormalText(getResources().getString(R.string.cancel));
		setupProgressDialog(this, getString(R.string.loading), true);
	}

	public void setupLayoutFlag(Bundle savedInstanceState, int layoutId, boolean scrollable) {
		this.setupLayoutWithId(savedInstanceState, layoutId, R.layout.window_template2, scrollable);
	}

	/**
	 * Set the title of activity.
	 * 
	 * @param text
	 *            The string of title
	 */
	protected final void setTitleText(String text) {
		getTitleView().setText(text);
	}

	/**
	 * Set the title of activity.
	 * 
	 * @param resId
	 *            The resource Id of string for title
	 */
	protected final void setTitleText(int resId) {
		getTitleView().setText(resId);
	}

	protected final TextView getTitleView() {
		return (TextView) findViewById(R.id.title);
	}

	protected final void setConfirmText(int resId) {
		getConfirmButton().setText(resId);
	}

	protected final KingdomToggleButton getConfirmButton() {
		return (KingdomToggleButton) findViewById(R.id.confirm_toggle);
	}

	protected final void setCancelText(int resId) {
		getCancelButton().setText(resId);
	}

	protected final KingdomToggleButton getCancelButton() {
		return (KingdomToggleButton) findViewById(R.id.cancel_toggle);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_toggle:
			onConfirm();
			break;
		case R.id.cancel_toggle:
			onCancel();
			break;
		default:
			break;
		}
	}

	public abstract void onConfirm();

	public void onCancel() {
		finish();
	}
}
