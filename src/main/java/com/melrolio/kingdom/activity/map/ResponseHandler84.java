package com.melrolio.kingdom.activity.map;

import android.app.Activity;
import android.view.View;

/**
 * Closes the spot screen after reply 84 with RESULT_OK, so the map reloads the spot.
 */
class ResponseHandler84 implements View.OnClickListener {
	final EnterCityCallback callback;

	ResponseHandler84(EnterCityCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.activity.setResult(Activity.RESULT_OK);
		callback.activity.finish();
	}
}
