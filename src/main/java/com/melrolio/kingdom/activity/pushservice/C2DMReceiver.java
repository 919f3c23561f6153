/*
 * Receives push messages and registration results from the push base receiver. onMessage strips
 * HTML from the "message" extra and reloads the per-device on/off switch into
 * GameState.pushEnabled. It drops the message when push is off. Otherwise it shows a status-bar
 * notification, or, when CityActivity.currentContext is set, hands the text to the city screen on
 * the main thread. onRegistered posts the token to the server through PushTokenRegistrar, stores
 * the outcome with PushService.setRegistered, and on success broadcasts "RegisterOk" for the
 * settings screen.
 */
package com.melrolio.kingdom.activity.pushservice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.Html;

import com.google.android.c2dm.C2DMBaseReceiver;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.CityActivity;
import com.melrolio.kingdom.activity.WelcomeActivity;
import com.melrolio.kingdom.contributor.GameState;

public class C2DMReceiver extends C2DMBaseReceiver {
	public C2DMReceiver() {
		super("sender@push.example");
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		// Html.fromHtml turns the markup in the extra into styled text, and toString keeps only
		// its characters, so tags never reach the notification or the in-app message.
		String message = Html.fromHtml(extras.getString("message")).toString();

		// The switch is read from preferences again on every message, so a change saved by the
		// settings screen applies to the next push at once.
		loadPushSetting(context);
		if (!GameState.pushEnabled)
			return;

		// A non-null currentContext is taken as the sign that the city screen is open;
		// showInAppMessage reads it again and falls back to a notification if it has become null.
		if (CityActivity.currentContext == null) {
			showNotification(context, message);
		} else {
			showInAppMessage(context, message);
		}
	}

	// The push on/off setting is stored per device id.
	private void loadPushSetting(Context context) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		TelephonyManager tp = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Same key form as ServerpushServiceActivity.deviceKey, device id plus "_pushservice", so
		// the settings screen writes the value this method reads.
		String key = tp.getDeviceId() + "_pushservice";
		if (prefs != null) {
			// A device that never saved a setting counts as enabled; if prefs were null, the
			// previous value in GameState is kept.
			GameState.pushEnabled = prefs.getBoolean(key, true);
		}
	}

	private void showNotification(Context context, String message) {
		NotificationManager mNM = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		CharSequence text = message;
		CharSequence title = getString(R.string.app_name);

		// Tapping the notification starts WelcomeActivity.
		PendingIntent pintent = PendingIntent.getActivity(context, 0,
				new Intent(context, WelcomeActivity.class), 0);

		Notification notification = new Notification();

		notification.icon = R.drawable.icon_lead;
		notification.tickerText = getString(R.string.notification_text);
		notification.defaults = Notification.DEFAULT_SOUND;

		notification.setLatestEventInfo(context,
				title, text, pintent);

		// Every push uses notification id 0, so a new message replaces the previous notification
		// instead of adding another.
		mNM.notify(0, notification);
	}

	private void showInAppMessage(Context context, final String message) {
		// The city screen shows it as a message, on the main thread.
		final CityActivity city = (CityActivity) CityActivity.currentContext;
		if (city == null) {
			showNotification(context, message);
			return;
		}
		// A Handler on the main looper runs showMessage on the UI thread, whatever thread
		// onMessage was called on; city is final so the Runnable can capture it.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				city.showMessage(message);
			}
		});
	}

	@Override
	public void onError(Context context, String errorId) {
	}

	@Override
	public void onRegistered(Context context, String registrationId) {
		// The registered flag follows what registerToken returns, and only a success is broadcast.
		boolean registered = PushTokenRegistrar.registerToken(PushService.getAccount(), registrationId);

		// The result is stored on failure too, so a failed upload records false.
		PushService.setRegistered(context, Boolean.valueOf(registered));
		if (!registered) {
			return;
		}

		Intent intent = new Intent();
		intent.setAction("RegisterOk");
		// ServerpushServiceActivity's RegisterOkReceiver catches this while that screen is
		// started, and dismisses its progress indicator.
		sendBroadcast(intent);
	}

	@Override
	public void onUnregistered(Context context) {
	}
}
