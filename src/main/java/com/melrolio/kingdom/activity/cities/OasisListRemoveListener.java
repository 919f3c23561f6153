/*
 * Dialog button handler that removes the activity's selected oasis from GameState's oasis list,
 * clears the selection, requests a refresh with code 1 and finishes the activity.
 */
package com.melrolio.kingdom.activity.cities;

import android.view.View;
import android.view.View.OnClickListener;

import com.melrolio.kingdom.contributor.GameState;

class OasisListRemoveListener implements OnClickListener {
	final OasisListResponseHandler handler;

	OasisListRemoveListener(OasisListResponseHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		GameState.getInstance().getOases().remove(handler.activity.selectedOasis);
		// Clearing the selection keeps a later dialog from removing the same oasis again.
		handler.activity.selectedOasis = null;
		GameState.requestRefresh(1);
		handler.activity.finish();
	}
}
