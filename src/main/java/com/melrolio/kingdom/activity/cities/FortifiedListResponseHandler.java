/*
 * Request callback for the fort list screen. For loader id 71 or 72 it shows the response message
 * in a dialog whose button requests a refresh with code 1 and finishes the activity; any other id
 * is ignored here. The activity field is what those dialog listeners use to close the screen.
 */
package com.melrolio.kingdom.activity.cities;

import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

class FortifiedListResponseHandler extends RequestCallback {
	final FortifiedListActivity activity;

	FortifiedListResponseHandler(FortifiedListActivity activity, MessageDialogHost messageDialogHost, ProgressHost progressHost) {
		super(messageDialogHost, progressHost);
		this.activity = activity;
	}

	@Override
	public void onResponse(int loaderId, Response object) {
		switch (loaderId) {
		case 71:
			activity.showMessageDialog(object.message, new FortifiedListCloseListener(this));
			break;
		case 72:
			activity.showMessageDialog(object.message, new FortifiedListDismissListener(this));
			break;
		}
	}
}
