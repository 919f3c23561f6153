package com.melrolio.kingdom.device;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Stand-in for the device (the app's host, not part of the app): boots Robolectric, starts the
 * stand-in game server, opens the launcher activity and takes typed commands on stdin (see
 * {@link DeviceSession}).
 */
public class Device {

	public static void main(String[] args) {
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		Result result = JUnitCore.runClasses(DeviceSession.class);
		for (Failure f : result.getFailures()) {
			System.err.println(f.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
