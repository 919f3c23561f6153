/*
 * Click handler for a message dialog button: it asks GameState for a refresh with code 5, then
 * finishes the activity held by the owning response handler.
 */
package com.melrolio.kingdom.activity.cities;

import android.view.View;
import android.view.View.OnClickListener;

import com.melrolio.kingdom.contributor.GameState;

class CitiesCancelListener implements OnClickListener {
	final CitiesListResponseHandler handler;

	CitiesCancelListener(CitiesListResponseHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		GameState.requestRefresh(5);
		handler.activity.finish();
	}
}
