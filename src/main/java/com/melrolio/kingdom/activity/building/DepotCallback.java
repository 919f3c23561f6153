/*
 * Handles depot request results. Only operation 73 acts: it refreshes GameState with code 5, then
 * shows the response message in a dialog whose button DepotClickListener handles.
 */
package com.melrolio.kingdom.activity.building;

import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

class DepotCallback extends RequestCallback {

	final DepotActivity activity;
	
	DepotCallback(final DepotActivity activity, MessageDialogHost messageDialogHost, ProgressHost progressHost) {
		super(messageDialogHost, progressHost);
		this.activity= activity;
	}

	@Override
	public void onResponse(int operationId, Response response) {
		switch (operationId) {
		case 73:
			// The refresh is requested before the dialog opens, not when it is dismissed.
			GameState.refresh(5);
			activity.showMessageDialog(response.message, new DepotClickListener(this));
			break;
		}
	}
}
