/*
 * Handles main-building request results. Operation 260, the id MainBuildingClickListener gives
 * RestoreLoyaltyTask, refreshes GameState with code 1 and shows the response message with a
 * MainBuildingDialogListener. Any other operation id does nothing.
 */
package com.melrolio.kingdom.activity.building;

import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

class MainBuildingCallback extends RequestCallback {

	final MainBuildingActivity activity;
	
	MainBuildingCallback(final MainBuildingActivity activity, MessageDialogHost messageDialogHost, ProgressHost progressHost) {
		super(messageDialogHost, progressHost);
		this.activity= activity;
	}
	
	@Override
	public void onResponse(int operationId, Response response) {
		switch (operationId) {
		case 260:
			GameState.refresh(1);
			this.activity.showMessageDialog(response.message, new MainBuildingDialogListener(this));
			break;
			
		}

	}

}
