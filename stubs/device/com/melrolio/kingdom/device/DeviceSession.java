package com.melrolio.kingdom.device;

import static org.robolectric.Shadows.shadowOf;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.melrolio.kingdom.standin.StandInServer;

/**
 * The device's session (host side, not part of the app), run by {@link Device} under Robolectric.
 * Commands, one per line: show, click ID [ROW], longclick ID, type ID TEXT, item LISTID N,
 * longitem LISTID N, tap ID X Y, drag ID DX DY, back, rotate, shot FILE.png, network on|off,
 * push TEXT, script NAME METHOD ARG..., install PACKAGE, maintenance MINUTES, quit. Before each
 * command the app's clock catches up with the time that passed (its timers run, as on a device);
 * after it the main looper and the background tasks run until idle and a frame is drawn, then the
 * screen is shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceSession {

	@Test
	public void run() throws Exception {
		StandInServer server = new StandInServer().start();
		server.useAsProxy();
		Host host = new Host();
		host.launch();
		System.out.print(host.describe());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		long last = System.currentTimeMillis();
		while ((line = in.readLine()) != null) {
			String[] w = line.trim().split("\\s+", 3);
			if (w[0].isEmpty()) {
				continue;
			}
			long now = System.currentTimeMillis();
			ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(now - last));
			settle(host);
			last = now;
			try {
				switch (w[0]) {
				case "quit":
					server.stop();
					return;
				case "show":
					break;
				case "click":
					if (w.length > 2) {
						host.click(w[1], Integer.parseInt(w[2]));
					} else {
						host.click(w[1]);
					}
					break;
				case "longclick":
					host.longClick(w[1]);
					break;
				case "type":
					host.type(w[1], w.length > 2 ? w[2] : "");
					break;
				case "item":
					host.item(w[1], Integer.parseInt(w[2]));
					break;
				case "longitem":
					host.longItem(w[1], Integer.parseInt(w[2]));
					break;
				case "tap":
				case "drag":
					String[] xy = w[2].split("\\s+");
					if (w[0].equals("tap")) {
						host.tap(w[1], Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
					} else {
						host.drag(w[1], Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
					}
					break;
				case "network":
					network(w[1]);
					break;
				case "push":
					push(line.trim().split("\\s+", 2)[1]);
					break;
				case "script":
					List<String> args = new ArrayList<String>();
					Matcher m = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(w[2]);
					while (m.find()) {
						args.add(m.group(1) != null ? m.group(1) : m.group(2));
					}
					host.script(w[1], args.remove(0), args);
					break;
				case "install":
					install(w[1]);
					break;
				case "maintenance":
					// The stand-in's window, in server ms: from MINUTES from now, for an hour.
					server.world.maintenanceStart = System.currentTimeMillis() + Long.parseLong(w[1]) * 60000;
					server.world.maintenanceEnd = server.world.maintenanceStart + 3600000;
					System.out.println("maintenance announced from " + w[1] + " minutes from now, for an hour");
					break;
				case "back":
					host.back();
					break;
				case "rotate":
					host.rotate();
					break;
				case "shot":
					shot(host, w[1]);
					break;
				default:
					System.out.println("unknown command: " + w[0]);
					continue;
				}
			} catch (RuntimeException e) {
				System.out.println("error: " + e);
			}
			settle(host);
			System.out.print(host.describe());
		}
		server.stop();
	}

	/** Runs the app's tasks until idle and then draws a frame, so the screen shows their results as a device's display would. */
	private static void settle(Host host) {
		host.settle();
		ShadowLooper.shadowMainLooper().idleFor(ShadowChoreographer.getFrameDelay());
		host.settle();
	}

	/** The device's connectivity, as the app's ConnectivityManager reads it: none, or a connected network. */
	private static void network(String state) {
		if (!state.equals("on") && !state.equals("off")) {
			throw new IllegalArgumentException("network on|off");
		}
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(state.equals("off") ? null
				: ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		System.out.println("network " + state);
	}

	/** Hands the app's push receiver a message, as the push service delivers one. */
	private static void push(String message) {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
				.putExtra("message", message));
	}

	/** Installs an app with this package name on the device. */
	private static void install(String pkg) {
		PackageInfo p = new PackageInfo();
		p.packageName = pkg;
		p.applicationInfo = new ApplicationInfo();
		p.applicationInfo.packageName = pkg;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
		System.out.println("installed " + pkg);
	}

	private static void shot(Host host, String file) throws Exception {
		View root = host.roots().get(0).getRootView();
		int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved " + file);
	}
}
