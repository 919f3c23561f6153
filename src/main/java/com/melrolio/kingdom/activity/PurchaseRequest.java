package com.melrolio.kingdom.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

/**
 * A purchase of one product. The market answers with its checkout, which the observer opens; the
 * developer payload comes back with the order.
 */
public class PurchaseRequest extends BillingService.Request {
	final String productId;
	final String developerPayload;

	PurchaseRequest(String productId, String developerPayload) {
		super("REQUEST_PURCHASE");
		this.productId = productId;
		this.developerPayload = developerPayload;
	}

	@Override
	void fill(Bundle request) {
		request.putString("ITEM_ID", productId);
		request.putString("DEVELOPER_PAYLOAD", developerPayload);
	}

	@Override
	void answered(Bundle reply) {
		super.answered(reply);
		PendingIntent checkout = reply.getParcelable("PURCHASE_INTENT");
		if (reply.getInt("RESPONSE_CODE") == BillingResult.RESULT_OK.ordinal() && checkout != null) {
			BillingResponseHandler.buyPageIntentResponse(checkout, new Intent());
		}
	}

	@Override
	void responseCodeReceived(BillingResult result) {
		BillingResponseHandler.responseCodeReceived(this, result);
	}
}
