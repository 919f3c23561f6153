/*
 * Routes billing answers from BillingService to the one PurchaseObserver kept in a static field.
 * Every method is synchronized on the class, so registering and delivering never interleave.
 * Answers that arrive while no observer is registered are dropped, except reports of orders, which
 * are first written to the PurchaseDatabase.
 */
package com.melrolio.kingdom.activity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Passes the billing service's answers to the one registered PurchaseObserver (the screen that
 * sells); the market's reports of orders are kept in the PurchaseDatabase as well.
 */
public class BillingResponseHandler {
	/**
	 * One observer at a time: registering replaces any earlier one.
	 */
	private static PurchaseObserver observer;

	public static synchronized void register(PurchaseObserver purchaseObserver) {
		observer = purchaseObserver;
	}

	public static synchronized void unregister(PurchaseObserver purchaseObserver) {
		observer = null;
	}

	static synchronized void checkBillingSupportedResponse(boolean supported) {
		if (observer != null) {
			observer.onBillingSupported(supported);
		}
	}

	static synchronized void buyPageIntentResponse(PendingIntent checkout, Intent intent) {
		if (observer != null) {
			observer.startBuyPageActivity(checkout, intent);
		}
	}

	/**
	 * The order is stored whether or not an observer listens; the observer is told a quantity of
	 * 1.
	 */
	static synchronized void purchaseResponse(Context context, PurchaseState state, String productId,
			String orderId, long purchaseTime, String developerPayload, String signature) {
		// A database helper is opened and closed again for each order reported.
		PurchaseDatabase db = new PurchaseDatabase(context);
		db.updatePurchase(orderId, productId, state, purchaseTime, developerPayload);
		db.close();
		if (observer != null) {
			observer.postPurchaseStateChange(state, productId, 1, purchaseTime, developerPayload, signature);
		}
	}

	/**
	 * The outcome of a purchase request reaches the observer through onRestoreResponse.
	 */
	static synchronized void responseCodeReceived(PurchaseRequest request, BillingResult result) {
		if (observer != null) {
			observer.onRestoreResponse(request, result);
		}
	}

	/**
	 * The outcome of a restore of transactions reaches the observer through onDbInitResponse.
	 */
	static synchronized void responseCodeReceived(RestoreTransactionsRequest request, BillingResult result) {
		if (observer != null) {
			observer.onDbInitResponse(request, result);
		}
	}
}
