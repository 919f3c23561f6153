/*
 * Starts the application: it publishes itself in static fields as the app-wide instance and
 * context, reads the screen density into scale and settles a device id before any screen uses
 * them. The static lookups all go through findResource, which first tries the name with "_2x" when
 * scale is at least 2 and otherwise falls back to the plain name, so layouts and bitmaps follow
 * one rule.
 */
package com.melrolio.kingdom;

import java.util.UUID;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.Settings;

/**
 * The application: holds the app-wide context, the device identity and the screen scale, and
 * resolves layouts and images by name, taking the "_2x" variant on dense screens where one exists.
 */
public class Kingdom extends Application {

	/**
	 * Set only in onCreate; findResource and loadBitmap read the resources through it.
	 */
	public static Kingdom instance;
	public static Application app;
	public static Context context;
	public static Context appContext;
	public static String deviceId;
	public static String udid;
	public static String channel = "kingdom";
	/**
	 * Screen density: 1.0 until onCreate runs, then for example 2.0 on a dense screen.
	 */
	public static float scale = 1.0f;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		app = this;
		context = this;
		appContext = this;
		scale = getResources().getDisplayMetrics().density;
		// Where the platform gives no id (null or empty), an id stored in the kingdom_device
		// preferences is used, and if none is stored a new one is made.
		deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		if (deviceId == null || deviceId.length() == 0) {
			SharedPreferences prefs = getSharedPreferences("kingdom_device", MODE_PRIVATE);
			deviceId = prefs.getString("device_id", null);
			if (deviceId == null) {
				// Takes 16 of the 32 hex characters of a random UUID; commit writes it at once, so
				// later starts read the same id.
				deviceId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
				prefs.edit().putString("device_id", deviceId).commit();
			}
		}
		udid = deviceId;
	}

	/**
	 * Returns 0 when neither name exists. Example: with scale 2.0 and name "bg", "bg_2x" is tried
	 * first; with scale 1.5 only "bg" is looked up.
	 */
	private static int findResource(String name, String type, boolean scaled) {
		String pkg = instance.getPackageName();
		if (scaled && scale >= 2.0f) {
			int id = instance.getResources().getIdentifier(name + "_2x", type, pkg);
			if (id != 0) {
				return id;
			}
		}
		return instance.getResources().getIdentifier(name, type, pkg);
	}

	public static int getResourceId(String name, boolean scaled) {
		return findResource(name, "layout", scaled);
	}

	/**
	 * Gives the same layout id as getResourceId, as does loadLayout.
	 */
	public static int getLayoutId(String name, boolean scaled) {
		return getResourceId(name, scaled);
	}

	public static int loadLayout(String name, boolean scaled) {
		return getResourceId(name, scaled);
	}

	public static Bitmap loadBitmap(String name, boolean scaled) {
		int id = findResource(name, "drawable", scaled);
		// A missing drawable gives null rather than a decode attempt.
		return id == 0 ? null : BitmapFactory.decodeResource(instance.getResources(), id);
	}
}
