package com.melrolio.kingdom.activity.map;

import android.app.Activity;
import android.view.View;

/**
 * Closes the spot screen after reply 16 (and its kin) with RESULT_OK, so the map reloads the spot.
 */
class SpotDoneListener implements View.OnClickListener {
	final EnterCityCallback callback;

	SpotDoneListener(EnterCityCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.activity.setResult(Activity.RESULT_OK);
		callback.activity.finish();
	}
}
