package com.melrolio.kingdom.activity.map;

import android.app.Activity;
import android.view.View;

/**
 * Closes the spot screen after reply 69 with RESULT_OK, so the map reloads the spot.
 */
class ResponseHandler69 implements View.OnClickListener {
	final EnterCityCallback callback;

	ResponseHandler69(EnterCityCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.activity.setResult(Activity.RESULT_OK);
		callback.activity.finish();
	}
}
