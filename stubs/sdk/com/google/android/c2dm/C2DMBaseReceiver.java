package com.google.android.c2dm;

import android.app.IntentService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

/**
 * Stand-in for the push client library's receiver service (an outside service, not rebuilt): the
 * app's subclass gets each intent the push service delivers, a registration or a message.
 */
public abstract class C2DMBaseReceiver extends IntentService {
	static final String REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

	public C2DMBaseReceiver(String senderId) {
		super(senderId);
	}

	protected abstract void onMessage(Context context, Intent intent);

	public abstract void onError(Context context, String errorId);

	public abstract void onRegistered(Context context, String registrationId);

	public abstract void onUnregistered(Context context);

	@Override
	protected final void onHandleIntent(Intent intent) {
		Context context = getApplicationContext();
		if (REGISTRATION.equals(intent.getAction())) {
			String error = intent.getStringExtra("error");
			if (error != null) {
				onError(context, error);
			} else if (intent.getStringExtra("unregistered") != null) {
				onUnregistered(context);
			} else {
				onRegistered(context, intent.getStringExtra("registration_id"));
			}
		} else if (RECEIVE.equals(intent.getAction())) {
			onMessage(context, intent);
		}
	}

	/** Hands a delivered intent to the app's service that extends this class. */
	static void runIntentInService(Context context, Intent intent) {
		ServiceInfo[] services;
		try {
			services = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services;
		} catch (PackageManager.NameNotFoundException e) {
			return;
		}
		for (ServiceInfo s : services == null ? new ServiceInfo[0] : services) {
			try {
				if (C2DMBaseReceiver.class.isAssignableFrom(Class.forName(s.name))) {
					context.startService(new Intent(intent).setComponent(new ComponentName(context, s.name)));
					return;
				}
			} catch (ClassNotFoundException e) {
				// a declared service that is not in this build
			}
		}
	}
}
