/*
 * Request callback for the city list screen. For loader id 69 or 70 it shows the response message
 * in a dialog whose button requests a refresh with code 5 and finishes the activity; any other id
 * is ignored here. The activity field is what those dialog listeners use to close the screen.
 */
package com.melrolio.kingdom.activity.cities;

import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

class CitiesListResponseHandler extends RequestCallback {
	final CitiesListActivity activity;

	CitiesListResponseHandler(CitiesListActivity activity, MessageDialogHost messageDialogHost, ProgressHost progressHost) {
		super(messageDialogHost, progressHost);
		this.activity = activity;
	}

	@Override
	public void onResponse(int loaderId, Response object) {
		switch (loaderId) {
		case 69:
			activity.showMessageDialog(object.message, new CitiesCloseListener(this));
			break;
		case 70:
			activity.showMessageDialog(object.message, new CitiesCancelListener(this));
			break;
		}
	}
}
