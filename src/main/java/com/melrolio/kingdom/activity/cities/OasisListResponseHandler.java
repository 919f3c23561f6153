/*
 * Request callback for the oasis list screen. For loader id 71 it shows the response message with
 * a button that refreshes and closes; for id 72 the button also removes the selected oasis from
 * GameState. Any other id is ignored here.
 */
package com.melrolio.kingdom.activity.cities;

import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

class OasisListResponseHandler extends RequestCallback {
	final OasisListActivity activity;

	OasisListResponseHandler(OasisListActivity activity, MessageDialogHost messageDialogHost, ProgressHost progressHost) {
		super(messageDialogHost, progressHost);
		this.activity = activity;
	}

	@Override
	public void onResponse(int loaderId, Response object) {
		switch (loaderId) {
		case 71:
			activity.showMessageDialog(object.message, new OasisListCloseListener(this));
			break;
		case 72:
			activity.showMessageDialog(object.message, new OasisListRemoveListener(this));
			break;
		}
	}
}
