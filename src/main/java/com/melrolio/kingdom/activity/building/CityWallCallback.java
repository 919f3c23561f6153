/*
 * Handles city-wall request results for CityWallActivty. Operation 33 refills its items from the
 * trap slots, and operation 34 shows the server message with a listener that refreshes game state.
 * Other ids are ignored.
 */
package com.melrolio.kingdom.activity.building;

import com.melrolio.kingdom.contributor.KingdomRequests;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

class CityWallCallback extends RequestCallback {

	final CityWallActivty activity;
	
	CityWallCallback(final CityWallActivty activity, MessageDialogHost messageDialogHost, ProgressHost progressHost) {
		super(messageDialogHost, progressHost);
		this.activity= activity;
	}
	
	@Override
	public void onResponse(int operationId, Response response) {
		switch (operationId) {
		case 33:
			this.activity.updateItems(KingdomRequests.getTrapSlots());
			break;
			
		case 34:
			// CityWallClickListener reaches the activity through this callback's activity field.
			activity.showMessageDialog(response.message, new CityWallClickListener(this));
			break;
		}
	}
}
