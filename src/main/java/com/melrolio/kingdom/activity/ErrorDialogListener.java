package com.melrolio.kingdom.activity;

import android.view.View;

import com.melrolio.kingdom.contributor.GameState;

/**
 * The city could not be loaded: it is loaded again.
 */
class ErrorDialogListener implements View.OnClickListener {
	final CityActivity activity;

	ErrorDialogListener(CityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.getProgressIndicator().show();
		GameState.setFlag(1);
		activity.loadFlagged();
	}
}
