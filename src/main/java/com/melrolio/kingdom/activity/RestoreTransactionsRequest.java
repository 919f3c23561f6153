package com.melrolio.kingdom.activity;

import android.os.Bundle;

/** Asks the market to send again the orders this account already owns. */
public class RestoreTransactionsRequest extends BillingService.Request {
	private final long nonce;

	RestoreTransactionsRequest(long nonce) {
		super("RESTORE_TRANSACTIONS");
		this.nonce = nonce;
	}

	@Override
	void fill(Bundle request) {
		request.putLong("NONCE", nonce);
	}

	@Override
	void responseCodeReceived(BillingResult result) {
		BillingResponseHandler.responseCodeReceived(this, result);
	}
}
