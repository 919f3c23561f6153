package com.melrolio.kingdom.contributor.protocol.response;

import com.melrolio.kingdom.contributor.net.response.Response;

/**
 * The reply to a purchase: the transaction it settled.
 */
public class PurchaseResponse extends Response {
	public String transactionId;
}
