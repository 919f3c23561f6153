package com.melrolio.kingdom.activity;

import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

/**
 * Listens to the city's kingdom, city and task-queue loads: the progress closes and a failure is
 * shown; what a load brings reaches the screen through the load broadcasts.
 */
class CityDataCallback extends RequestCallback {
	final CityActivity activity;

	CityDataCallback(CityActivity activity, MessageDialogHost messageHost, ProgressHost progressHost) {
		super(messageHost, progressHost);
		this.activity = activity;
	}

	@Override
	public void onResponse(int slot, Response response) {
		// The load's broadcast has already updated the screen (onKingdomInfoLoaded and its kin).
	}
}
