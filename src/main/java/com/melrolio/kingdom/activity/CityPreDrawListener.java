/*
 * Before each draw pass, starts the shared hint animation when one is set; returning true lets the
 * pass go ahead.
 */
package com.melrolio.kingdom.activity;

import android.view.ViewTreeObserver;

class CityPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final CityActivity activity;

	CityPreDrawListener(CityActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreDraw() {
		if (CityActivity.hintAnimation != null)
			CityActivity.hintAnimation.start();
		return true;
	}

}
