/*
 * Dialog button handler that requests a GameState refresh with code 1 and then finishes the
 * activity reached through the response handler it was built with.
 */
package com.melrolio.kingdom.activity.cities;

import android.view.View;
import android.view.View.OnClickListener;

import com.melrolio.kingdom.contributor.GameState;

class FortifiedListCloseListener implements OnClickListener {
	final FortifiedListResponseHandler handler;

	FortifiedListCloseListener(FortifiedListResponseHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		GameState.requestRefresh(1);
		handler.activity.finish();
	}
	
}
