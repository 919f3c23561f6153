/*
 * Drives the city tutorial hints from message codes, and works only on the static layouts held by
 * CityActivity. The step codes remove the current hint image and, while the tip layout's hint flag
 * is "Y", place a new hint at a screen position. Other codes clear the hint views or refresh a
 * pair of layouts. 3149842 turns hints off: it sets the flag to "N" and removes the tip layout.
 * 3149843 adds that layout back with its checkbox cleared and the current tip text shown.
 */
package com.melrolio.kingdom.activity;

import android.os.Handler;
import android.os.Message;

import com.melrolio.kingdom.views.MelrolioTipRelativeLayout;

class CityTipHandler extends Handler {
	final CityActivity activity;

	CityTipHandler(CityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch (msg.what) {
		case 1000:
			CityActivity.hintLayout.removeView(CityActivity.hintImage);
			// "Y".equals(...) makes a null flag count as hints off instead of throwing.
			// Coordinates are multiplied by screenScale and then truncated by the int cast, e.g. a
			// scale of 1.5 turns (245, 35) into (367, 52). Cases 7000 and 8000 pass raw, unscaled
			// values.
			if ("Y".equals(CityActivity.tipLayout.getHintFlag()))
				CityActivity.cityBgLayout.addHint((int) (245 * activity.screenScale), (int) (35 * activity.screenScale));
			break;
		case 2000:
			CityActivity.hintLayout.removeView(CityActivity.hintImage);
			if ("Y".equals(CityActivity.tipLayout.getHintFlag()))
				CityActivity.cityBgLayout.addHint((int) (45 * activity.screenScale), (int) (248 * activity.screenScale));
			break;
		case 7000:
			CityActivity.hintLayout.removeView(CityActivity.hintImage);
			if ("Y".equals(CityActivity.tipLayout.getHintFlag()))
				CityActivity.cityBgLayout.addHint(220, 270);
			break;
		case 8000:
			CityActivity.hintLayout.removeView(CityActivity.hintImage);
			if ("Y".equals(CityActivity.tipLayout.getHintFlag()))
				CityActivity.cityBgLayout.addHint(45, 120);
			break;
		case 5000:
			CityActivity.cityBgLayout.removeHint();
			// 5000 and 3000 remove the placed hint before refreshing layouts, while 6000 refreshes
			// without touching it.
			activity.refreshHintLayout(CityActivity.topLeftLayout, CityActivity.topRightLayout);
			break;
		case 3000:
			CityActivity.cityBgLayout.removeHint();
			activity.refreshHintLayout(CityActivity.topRightLayout, null);
			break;
		case 6000:
			activity.refreshHintLayout(CityActivity.bottomLayout, CityActivity.topLeftLayout);
			break;
		case 4000:
			activity.clearHintViews(CityActivity.topRightLayout);
			CityActivity.hintLayout.removeView(CityActivity.hintImage);
			if ("Y".equals(CityActivity.tipLayout.getHintFlag()))
				CityActivity.cityBgLayout.addHint((int) (165 * activity.screenScale), (int) (202 * activity.screenScale));
			break;
		case 3149841:
			CityActivity.cityBgLayout.removeHint();
			activity.clearHintViews(CityActivity.topRightLayout);
			activity.clearHintViews(CityActivity.topLeftLayout);
			activity.clearHintViews(CityActivity.bottomLayout);
			CityActivity.hintLayout.removeView(CityActivity.hintImage);
			break;
		case 3149842:
			CityActivity.cityBgLayout.removeHint();
			activity.clearHintViews(CityActivity.topRightLayout);
			activity.clearHintViews(CityActivity.topLeftLayout);
			activity.clearHintViews(CityActivity.bottomLayout);
			CityActivity.tipLayout.setIfHint("N");
			CityActivity.hintLayout.removeView(CityActivity.hintImage);
			CityActivity.cityLayout.removeView(CityActivity.tipLayout);
			break;
		case 3149843:
			if ("Y".equals(CityActivity.tipLayout.getHintFlag())) {
				if (CityActivity.tipLayout == null)
					CityActivity.tipLayout = new MelrolioTipRelativeLayout(activity);
				CityActivity.cityLayout.addView(CityActivity.tipLayout);
				CityActivity.tipLayout.hintCheckBox.setChecked(false);
				// Shows the text at the layout's current tipIndex, so that index must lie within
				// tipTexts.
				CityActivity.tipLayout.tipText.setText(CityActivity.tipLayout.tipTexts[CityActivity.tipLayout.tipIndex]);
			}
			break;
		}
	}
	
}
