/*
 * On its register action, records the current username as an Account and starts C2DM registration,
 * then stops at once. setRegistered stores a flag in the default preferences.
 */
package com.melrolio.kingdom.activity.pushservice;

import android.accounts.Account;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.google.android.c2dm.C2DMessaging;
import com.melrolio.kingdom.contributor.LoginManager;

/**
 * Registers the logged-in account for server push on the action ServerpushServiceActivity sends;
 * C2DMReceiver.onRegistered then hands the registration id to the push registry under getAccount.
 */
public class PushService extends Service {
	static final String ACTION_REGISTER = "com.melrolio.kingdom.activity.pushservice.regisger";
	/**
	 * Static, so getAccount can still return it after the service stops; null until a register
	 * action arrives.
	 */
	private static Account account;

	public static Account getAccount() {
		return account;
	}

	public static void setRegistered(Context context, Boolean registered) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean("pushservice_registered", registered.booleanValue()).commit();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && ACTION_REGISTER.equals(intent.getAction())) {
			account = new Account(LoginManager.getUsername(), getPackageName());
			C2DMessaging.register(this, "sender@push.example");
		}
		// Stopping by startId ends the service after this command unless a newer one has arrived,
		// and START_NOT_STICKY keeps the system from restarting it.
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
