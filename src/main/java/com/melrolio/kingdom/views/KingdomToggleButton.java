/*
 * A button with two modes, normal and speed-up, each with its own text, text colour and click
 * listener. The constructor loads default texts, lets an android:text attribute replace the normal
 * text (given either as a resource reference or a literal), and starts in normal mode. A mode's
 * listener is installed only when the hosting context implements the matching interface,
 * NormalClickListener or SpeedUpClickListener. setValid dims the text to alpha 95 of 255 and
 * disables the button. Speed-up mode always re-enables the button, while normal mode restores the
 * last valid flag.
 */
package com.melrolio.kingdom.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.Button;

public class KingdomToggleButton extends Button {
	int btnTag = 0;
	Context context;
	boolean valid = true;
	private String normalText;
	private String speedUpText;

	private int mode = 0;

	private final static int NORMAL = 0;
	private final static int SPEEDUP = 1;

	public KingdomToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		final Resources r = getResources();
		normalText = r.getString(2131034149);
		speedUpText = r.getString(2131034159);

		int textRes = attrs.getAttributeResourceValue(
				"http://schemas.android.com/apk/res/android", "text", 0);
		String textValue = textRes != 0 ? r.getString(textRes) : attrs
				.getAttributeValue("http://schemas.android.com/apk/res/android",
						"text");
		if (textValue != null && !textValue.equals("")) {
			setNormalText(textValue);
		}

		showNormal();
	}

	public int getBtnTag() {
		return btnTag;
	}

	/**
	 * Field initialisers run before the constructor body, so this listener already exists when the
	 * constructor calls showNormal.
	 */
	public OnClickListener normalClickListener = new ToggleButtonPrimaryClickListener(
			this);

	public void showNormal() {

		final Resources r = context.getResources();
		setTextColor(r.getColor(2131099654));
		setText(normalText);
		mode = NORMAL;
		if (context instanceof NormalClickListener) {
			setOnClickListener(normalClickListener);
		}
		// setValid applies its alpha to the colour just set, so it has to come after setTextColor.
		setValid(valid);
	}

	public OnClickListener speedUpClickListener = new ToggleButtonSecondaryClickListener(
			this);

	public void showSpeedUp() {
		final Resources r = context.getResources();
		setTextColor(r.getColor(2131099655));
		setText(speedUpText);
		mode = SPEEDUP;
		if (context instanceof SpeedUpClickListener) {
			setOnClickListener(speedUpClickListener);
		}
		setValid(true);
	}

	public boolean isSpeedUp() {
		return mode == SPEEDUP;
	}

	public boolean isValid() {
		return valid;
	}

	public void setBtnTAG(int btnTag) {
		this.btnTag = btnTag;
	}

	public void setNormalText(String value) {
		normalText = value;
	}

	public void setSpeedUpText(String value) {
		speedUpText = value;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
		
		if (this.valid)
			setTextColor(getTextColors().withAlpha(255));
		else
			setTextColor(getTextColors().withAlpha(95));

	      setEnabled(this.valid);
	}

}
