/*
 * Dialog button handler that requests a GameState refresh with code 5 and then finishes the
 * activity reached through the response handler it was built with.
 */
package com.melrolio.kingdom.activity.cities;

import android.view.View;
import android.view.View.OnClickListener;

import com.melrolio.kingdom.contributor.GameState;

class CitiesCloseListener implements OnClickListener {
	final CitiesListResponseHandler handler;

	CitiesCloseListener(CitiesListResponseHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		GameState.requestRefresh(5);
		handler.activity.finish();
	}
	
}
