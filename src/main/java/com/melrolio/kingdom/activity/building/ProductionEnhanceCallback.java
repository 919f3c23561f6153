/*
 * Handles the production-boost result. Operation 20, the id ProductionEnhanceActivity passes to
 * ProductionBoostTask, refreshes GameState with code 2 and shows the response message with a
 * ProductionEnhanceClickListener; other ids are ignored.
 */
package com.melrolio.kingdom.activity.building;

import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

class ProductionEnhanceCallback extends RequestCallback {

	final ProductionEnhanceActivity activity;
	
	ProductionEnhanceCallback(final ProductionEnhanceActivity activity, MessageDialogHost messageDialogHost, ProgressHost progressHost) {
		super(messageDialogHost, progressHost);
		this.activity= activity;
	}
	
	@Override
	public void onResponse(int operationId, Response response) {
		switch (operationId) {
		case 20:
			// The refresh starts before the dialog is shown.
			GameState.refresh(2);
			activity.showMessageDialog(response.message, new ProductionEnhanceClickListener(this));
			break;
		}
	}
}
