package com.melrolio.kingdom.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;

import com.melrolio.kingdom.log.KingdomLog;

/**
 * What a selling screen hears from the market: billing support, the outcome of a purchase request
 * (onRestoreResponse), of a restore of transactions (onDbInitResponse) and each order's state,
 * delivered on the screen's handler.
 */
public abstract class PurchaseObserver {
	private final Activity activity;
	private final Handler handler;

	public PurchaseObserver(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	public abstract void onBillingSupported(boolean supported);

	public abstract void onPurchaseStateChanged(PurchaseState purchaseState, String itemId, int quantity,
			long purchaseTime, String developerPayload, String signature);

	public abstract void onRestoreResponse(PurchaseRequest request, BillingResult result);

	public abstract void onDbInitResponse(RestoreTransactionsRequest request, BillingResult result);

	/** Opens the market's checkout for a purchase. */
	void startBuyPageActivity(PendingIntent checkout, Intent intent) {
		try {
			checkout.send(activity, 0, intent);
		} catch (PendingIntent.CanceledException e) {
			KingdomLog.error("billing: " + e);
		}
	}

	void postPurchaseStateChange(final PurchaseState state, final String itemId, final int quantity,
			final long purchaseTime, final String developerPayload, final String signature) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				onPurchaseStateChanged(state, itemId, quantity, purchaseTime, developerPayload, signature);
			}
		});
	}
}
