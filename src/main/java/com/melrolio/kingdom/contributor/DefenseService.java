package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.remote.model.DefenseResponse;
import com.melrolio.kingdom.contributor.remote.model.ItemListResponse;

import java.util.Iterator;

/**
 * The shop's requests: the product list (284) and the server's check of a market purchase (286).
 */
public class DefenseService {
	private static ResponseHandler productListHandler = new ProductListHandler();
	private static ResponseHandler purchaseReplyHandler = new PurchaseReplyHandler();

	/** Request 286: the game server checks a market purchase and credits it. */
	public static DefenseResponse requestDefense(String productId, String developerPayload, String signature) {
		Iterator it = RequestHelper.postToServer(RequestHelper.buildRequestBody(286, LoginManager.getUsername(), productId, developerPayload, signature));
		DefenseResponse response = new DefenseResponse();

		RequestHelper.parseResponse(response, it, purchaseReplyHandler);
		return response;
	}

	/** Request 284: the products the shop sells. */
	public static ItemListResponse fetchItemList() {
		Iterator it = RequestHelper.postToServer(RequestHelper.buildRequestBody(284, LoginManager.getUsername()));
		ItemListResponse response = new ItemListResponse();

		RequestHelper.parseResponse(response, it, productListHandler);
		return response;
	}
}
