/*
 * Dialog button handler for city-wall operation 34: it shows the activity's progress indicator,
 * then asks GameState to refresh with code 5.
 */
package com.melrolio.kingdom.activity.building;

import android.view.View;

import com.melrolio.kingdom.contributor.GameState;

class CityWallClickListener implements View.OnClickListener {

	final CityWallCallback callback;
	
	CityWallClickListener(final CityWallCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onClick(View arg0) {
		callback.activity.getProgressIndicator().show();
		GameState.refresh(5);
	}

}
