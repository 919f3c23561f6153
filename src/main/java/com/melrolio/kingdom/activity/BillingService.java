package com.melrolio.kingdom.activity;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IMarketBillingService;
import com.melrolio.kingdom.log.KingdomLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Talks to the market's in-app billing service: binds it, sends each request (queued until the
 * market is bound) and handles the market's broadcasts that BillingReceiver passes on. A request
 * waits for its outcome under the id the market gave it; the answers reach the registered
 * PurchaseObserver through BillingResponseHandler.
 */
public class BillingService extends Service implements ServiceConnection {
	static final String RESPONSE_CODE = "com.android.vending.billing.RESPONSE_CODE";
	static final String IN_APP_NOTIFY = "com.android.vending.billing.IN_APP_NOTIFY";
	static final String PURCHASE_STATE_CHANGED = "com.android.vending.billing.PURCHASE_STATE_CHANGED";

	private static IMarketBillingService market;
	private static final LinkedList<Request> pending = new LinkedList<Request>();
	private static final HashMap<Long, Request> sent = new HashMap<Long, Request>();
	private static final SecureRandom random = new SecureRandom();

	/** One call to the market; the market broadcasts its outcome later under the request id. */
	public abstract static class Request {
		private final String method;

		Request(String method) {
			this.method = method;
		}

		void fill(Bundle request) {
		}

		/** The market's immediate reply; a failing code is the request's outcome at once. */
		void answered(Bundle reply) {
			int code = reply.getInt("RESPONSE_CODE");
			if (code != BillingResult.RESULT_OK.ordinal()) {
				responseCodeReceived(BillingResult.fromIndex(code));
			}
		}

		void responseCodeReceived(BillingResult result) {
		}
	}

	public void setContext(Context context) {
		attachBaseContext(context);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public boolean checkBillingSupported() {
		return run(new Request("CHECK_BILLING_SUPPORTED") {
			@Override
			void answered(Bundle reply) {
				BillingResponseHandler.checkBillingSupportedResponse(
						reply.getInt("RESPONSE_CODE") == BillingResult.RESULT_OK.ordinal());
			}
		});
	}

	public boolean requestPurchase(String productId, String developerPayload) {
		return run(new PurchaseRequest(productId, developerPayload));
	}

	public boolean restoreTransactions() {
		return run(new RestoreTransactionsRequest(random.nextLong()));
	}

	public void unbind() {
		try {
			unbindService(this);
			market = null;
		} catch (IllegalArgumentException e) {
			// this instance never bound the market itself
		}
	}

	/** One of the market's broadcasts, passed on by BillingReceiver. */
	void handleCommand(Intent intent) {
		String action = intent.getAction();
		if (IN_APP_NOTIFY.equals(action)) {
			final String[] ids = { intent.getStringExtra("notification_id") };
			run(new Request("GET_PURCHASE_INFORMATION") {
				@Override
				void fill(Bundle request) {
					request.putLong("NONCE", random.nextLong());
					request.putStringArray("NOTIFY_IDS", ids);
				}
			});
		} else if (RESPONSE_CODE.equals(action)) {
			Request request = sent.remove(intent.getLongExtra("request_id", -1));
			if (request != null) {
				request.responseCodeReceived(BillingResult.fromIndex(
						intent.getIntExtra("response_code", BillingResult.RESULT_ERROR.ordinal())));
			}
		} else if (PURCHASE_STATE_CHANGED.equals(action)) {
			purchaseStateChanged(intent.getStringExtra("inapp_signed_data"),
					intent.getStringExtra("inapp_signature"));
		}
	}

	/** Hands each order of the market's signed data to the observer, then confirms the notices. */
	private void purchaseStateChanged(String signedData, String signature) {
		final ArrayList<String> ids = new ArrayList<String>();
		try {
			JSONArray orders = new JSONObject(signedData).optJSONArray("orders");
			for (int i = 0; orders != null && i < orders.length(); i++) {
				JSONObject order = orders.getJSONObject(i);
				if (order.has("notificationId")) {
					ids.add(order.getString("notificationId"));
				}
				BillingResponseHandler.purchaseResponse(this,
						PurchaseState.fromIndex(order.getInt("purchaseState")),
						order.getString("productId"), order.optString("orderId"),
						order.getLong("purchaseTime"), order.optString("developerPayload", null), signature);
			}
		} catch (JSONException e) {
			KingdomLog.error("billing: " + e);
			return;
		}
		if (!ids.isEmpty()) {
			run(new Request("CONFIRM_NOTIFICATIONS") {
				@Override
				void fill(Bundle request) {
					request.putStringArray("NOTIFY_IDS", ids.toArray(new String[ids.size()]));
				}
			});
		}
	}

	private boolean run(Request request) {
		if (market == null) {
			pending.add(request);
			Intent bind = new Intent("com.android.vending.billing.MarketBillingService.BIND")
					.setPackage("com.android.vending");
			if (!bindService(bind, this, Context.BIND_AUTO_CREATE)) {
				pending.remove(request);
				return false;
			}
			return true;
		}
		Bundle bundle = new Bundle();
		bundle.putString("BILLING_REQUEST", request.method);
		bundle.putInt("API_VERSION", 1);
		bundle.putString("PACKAGE_NAME", getPackageName());
		request.fill(bundle);
		try {
			Bundle reply = market.sendBillingRequest(bundle);
			long id = reply.getLong("REQUEST_ID", -1);
			if (id >= 0) {
				sent.put(id, request);
			}
			request.answered(reply);
			return true;
		} catch (RemoteException e) {
			market = null;
			return false;
		}
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		market = IMarketBillingService.Stub.asInterface(binder);
		Bundle unavailable = new Bundle();
		unavailable.putInt("RESPONSE_CODE", BillingResult.RESULT_BILLING_UNAVAILABLE.ordinal());
		while (!pending.isEmpty()) {
			Request request = pending.removeFirst();
			// No market behind the binder: every queued request gets billing-unavailable.
			if (market == null) {
				request.answered(unavailable);
			} else {
				run(request);
			}
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		market = null;
	}
}
