package com.melrolio.kingdom.device;

import static org.robolectric.Shadows.shadowOf;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import android.app.Application;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.android.vending.billing.IMarketBillingService;

/**
 * Stand-in for the device's market app and its in-app billing service (part of the device, not of
 * the app; not rebuilt): it answers the client's billing requests through the bound service, runs
 * its checkout when the client opens the purchase intent, and reports orders by broadcast as the
 * market does. A checkout is unpaid (the order ends CANCELED) unless a test called
 * {@link #payNext()}. The stand-in game server asks {@link #settle} whether an order was paid.
 */
public class MarketStandIn extends IMarketBillingService.Stub {
	private static final String CHECKOUT = "com.android.vending.billing.CHECKOUT";
	private static MarketStandIn current;
	private static BroadcastReceiver checkouts;
	private static Application previousApp;
	private static boolean payNext;

	private final Application app;
	private final String secret = UUID.randomUUID().toString();
	private final List<JSONObject> orders = new ArrayList<JSONObject>();
	private long nextRequestId = 1;

	private MarketStandIn(Application app) {
		this.app = app;
	}

	/** Installs a fresh market on the device: its billing service is what the app binds. */
	public static void install() {
		Application app = RuntimeEnvironment.getApplication();
		current = new MarketStandIn(app);
		payNext = false;
		Intent bind = new Intent("com.android.vending.billing.MarketBillingService.BIND").setPackage("com.android.vending");
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
				new ComponentName("com.android.vending", "com.android.vending.billing.MarketBillingService"), current);
		final MarketStandIn market = current;
		if (checkouts != null && previousApp == app) {
			app.unregisterReceiver(checkouts);
		}
		previousApp = app;
		app.registerReceiver(checkouts = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				market.checkout(intent);
			}
		}, new IntentFilter(CHECKOUT), Context.RECEIVER_EXPORTED);
	}

	/** The next checkout is paid (a test's own call; nothing else pays). */
	public static synchronized void payNext() {
		payNext = true;
	}

	/** Marks the paid, uncredited order of this product and payload (and signature, if given) credited. */
	public static boolean settle(String productId, String payload, String signature) {
		MarketStandIn market = current;
		if (market == null) {
			return false;
		}
		synchronized (market) {
			for (JSONObject o : market.orders) {
				if (o.optInt("purchaseState") == 0 && !o.optBoolean("credited") && productId.equals(o.optString("productId"))
						&& payload.equals(o.optString("developerPayload"))
						&& (signature == null || signature.equals(o.optString("signature")))) {
					put(o, "credited", true);
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public synchronized Bundle sendBillingRequest(Bundle request) {
		String method = request.getString("BILLING_REQUEST");
		Bundle reply = new Bundle();
		reply.putInt("RESPONSE_CODE", 0);
		if ("CHECK_BILLING_SUPPORTED".equals(method)) {
			return reply;
		}
		long id = nextRequestId++;
		reply.putLong("REQUEST_ID", id);
		if ("REQUEST_PURCHASE".equals(method)) {
			Intent checkout = new Intent(CHECKOUT).setPackage(app.getPackageName()).putExtra("request_id", id)
					.putExtra("item", request.getString("ITEM_ID")).putExtra("payload", request.getString("DEVELOPER_PAYLOAD"));
			reply.putParcelable("PURCHASE_INTENT", PendingIntent.getBroadcast(app, (int) id, checkout, PendingIntent.FLAG_IMMUTABLE));
			return reply;
		}
		List<String> notices = Arrays.asList(request.containsKey("NOTIFY_IDS") ? request.getStringArray("NOTIFY_IDS") : new String[0]);
		if ("GET_PURCHASE_INFORMATION".equals(method)) {
			JSONArray list = new JSONArray();
			for (JSONObject o : orders) {
				if (notices.contains(o.optString("notificationId"))) {
					list.put(o);
				}
			}
			JSONObject data = new JSONObject();
			put(data, "nonce", request.getLong("NONCE"));
			put(data, "orders", list);
			String signature = sign(data.toString());
			for (int i = 0; i < list.length(); i++) {
				put(list.optJSONObject(i), "signature", signature);
			}
			send(new Intent("com.android.vending.billing.PURCHASE_STATE_CHANGED").putExtra("inapp_signed_data", data.toString())
					.putExtra("inapp_signature", signature));
		} else if ("CONFIRM_NOTIFICATIONS".equals(method)) {
			for (JSONObject o : orders) {
				if (notices.contains(o.optString("notificationId"))) {
					o.remove("notificationId");
				}
			}
		}
		// RESTORE_TRANSACTIONS lists nothing: coin packs are unmanaged items, which a restore leaves out.
		send(responseCode(id, 0));
		return reply;
	}

	/** The checkout the client opened: the order is paid only when a test asked for it. */
	private synchronized void checkout(Intent intent) {
		JSONObject o = new JSONObject();
		int n = orders.size() + 1;
		put(o, "orderId", "order-" + n);
		put(o, "notificationId", "notice-" + n);
		put(o, "packageName", app.getPackageName());
		put(o, "productId", intent.getStringExtra("item"));
		put(o, "purchaseTime", System.currentTimeMillis());
		put(o, "purchaseState", payNext ? 0 : 1);
		put(o, "developerPayload", intent.getStringExtra("payload"));
		payNext = false;
		orders.add(o);
		send(responseCode(intent.getLongExtra("request_id", -1), 0));
		send(new Intent("com.android.vending.billing.IN_APP_NOTIFY").putExtra("notification_id", "notice-" + n));
	}

	private static Intent responseCode(long requestId, int code) {
		return new Intent("com.android.vending.billing.RESPONSE_CODE").putExtra("request_id", requestId)
				.putExtra("response_code", code);
	}

	private void send(Intent intent) {
		app.sendBroadcast(intent.setPackage(app.getPackageName()));
	}

	private String sign(String data) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest((secret + data).getBytes(StandardCharsets.UTF_8));
			return Base64.getEncoder().encodeToString(digest);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void put(JSONObject o, String key, Object value) {
		try {
			o.put(key, value);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
