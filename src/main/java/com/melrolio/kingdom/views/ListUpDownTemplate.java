/*
 * A base activity for screens with previous, next and close controls around a content area.
 * setupLayout runs KingdomActivty's onCreate itself, then requests the progress window feature
 * before setContentView, which Android requires. It inflates the given layout into the content
 * container, sized to the container's layout params, and routes clicks on the three controls to
 * onPrevClick, onNextClick and onCloseClick. Prev and next do nothing unless overridden; close
 * finishes the activity.
 */
package com.melrolio.kingdom.views;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.KingdomActivty;

public abstract class ListUpDownTemplate extends KingdomActivty implements View.OnClickListener {

	public void setupLayout(Bundle savedInstanceState, int layoutRes) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(2130903113);
		LinearLayout content = (LinearLayout) findViewById(R.id.content);
		View v = View.inflate(this, layoutRes, null);
		content.addView(
				v,
				new LinearLayout.LayoutParams(content.getLayoutParams().width,
						content.getLayoutParams().height));
		Button close = (Button) findViewById(R.id.close);
		close.setOnClickListener(this);

		getPrevButton().setOnClickListener(this);
		getNextButton().setOnClickListener(this);
	}

	protected void onPrevClick() {

	}

	protected void onNextClick() {

	}

	protected void onCloseClick() {
		finish();
	}

	protected final TextView getTitleView() {
		return (TextView) findViewById(R.id.title);
	}

	protected final void showTitle(int resId) {
		getTitleView().setText(resId);
	}

	protected ImageButton getPrevButton() {
		return (ImageButton) findViewById(R.id.prev);
	}

	protected ImageButton getNextButton() {
		return (ImageButton) findViewById(R.id.next);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.prev:
			onPrevClick();
			break;
		case R.id.next:
			onNextClick();
			break;
		case R.id.close:
			onCloseClick();
			break;
		}
	}

	/**
	 * Dims prev at AT_FIRST and next at AT_LAST to alpha 100 of 255; any other position shows both
	 * buttons at full alpha.
	 */
	public void updateNavButtons(ItemPosition pos) {
		if (pos == ItemPosition.AT_FIRST) {
			getPrevButton().setAlpha(100);
			getNextButton().setAlpha(255);
		} else if (pos == ItemPosition.AT_LAST) {
			getPrevButton().setAlpha(255);
			getNextButton().setAlpha(100);
		} else {
			getPrevButton().setAlpha(255);
			getNextButton().setAlpha(255);
		}
	}
}
