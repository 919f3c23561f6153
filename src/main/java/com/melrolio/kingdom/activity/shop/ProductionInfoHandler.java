/*
 * Handles the server's reply to the code 85 purchase request on the product screen.
 */
package com.melrolio.kingdom.activity.shop;

import android.os.Message;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.protocol.response.PurchaseResponse;
import com.melrolio.kingdom.contributor.protocol.response.ResponseHandler;

class ProductionInfoHandler extends ResponseHandler {

    final ProductionInfoActivity activity;
	ProductionInfoHandler(ProductionInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
        int responseType = msg.what;
		switch (responseType) {
		case 85:
			// Hides the indicator that the observer showed before the request, whatever the reply.
			activity.getProgressIndicator().dismiss();
			PurchaseResponse response = (PurchaseResponse)msg.obj;
			if (response != null && response.code == 0){
				// A zero code removes the pending record whose transaction id matches the reply's,
				// then a dialog offers closing through ProductionInfoCloseListener. A nonzero code
				// shows the server's message, and a null reply shows the connection-failed text.
				activity.clearPurchaseRecord(response.transactionId);
				activity.showMessageDialog(
						activity.getString(R.string.service_purchase_complete), 
                        new ProductionInfoCloseListener(this));
			} else if (response != null) {
				activity.showMessage(response.message);
            } else {
				activity.showMessage(activity.getString(R.string.connection_failed));
			}
			break;
		}
	}
}
