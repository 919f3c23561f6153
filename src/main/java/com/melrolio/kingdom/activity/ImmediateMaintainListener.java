package com.melrolio.kingdom.activity;

import android.view.View;

/**
 * The server is under maintenance: the game closes.
 */
class ImmediateMaintainListener implements View.OnClickListener {
	final CityActivity activity;

	ImmediateMaintainListener(CityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
