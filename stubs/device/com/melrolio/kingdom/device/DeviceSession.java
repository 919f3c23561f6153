package com.melrolio.kingdom.device;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.melrolio.kingdom.standin.StandInServer;

/**
 * The device's session (host side, not part of the app), run by {@link Device} under Robolectric.
 * Commands, one per line: show, click ID, longclick ID, type ID TEXT, item LISTID N, back,
 * shot FILE.png, quit. Before each command the app's clock catches up with the time that passed (its
 * timers run, as on a device); after it the main looper and the background tasks run until idle,
 * then the screen is shown.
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
			host.settle();
			last = now;
			try {
				switch (w[0]) {
				case "quit":
					server.stop();
					return;
				case "show":
					break;
				case "click":
					host.click(w[1]);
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
				case "back":
					host.back();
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
			System.out.print(host.describe());
		}
		server.stop();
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
