package com.melrolio.kingdom.activity;

import android.view.View;

/**
 * After the welcome-back message the city loads what it brought (the reloads it asked for).
 */
class WelcomeDialogListener implements View.OnClickListener {
	final CityActivity activity;

	WelcomeDialogListener(CityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadFlagged();
	}
}
