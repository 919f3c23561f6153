package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.protocol.response.PurchaseResponse;

import java.util.Iterator;

/**
 * Replies of the coin purchases (285, 286): P1 the server's text; 286 adds P2, the transaction
 * (the purchase's developer payload) it settled.
 */
class PurchaseReplyHandler implements ResponseHandler {

	@Override
	public void fillData(Iterator<String> it, Response response, Object... args) {
		response.message = it.next();
		if (response instanceof PurchaseResponse && it.hasNext()) {
			((PurchaseResponse) response).transactionId = it.next();
		}
	}

	@Override
	public void describeError(Iterator<String> it, Response response, Object... args) {
		response.message = RequestHelper.buildErrorMessage(response.code);
	}
}
