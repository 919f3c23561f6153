/*
 * Drives the push-message flow through the UI host. Each test opens the management screen's push
 * settings as player pat, then checks the game server's recorded tokens, the saved preference,
 * toasts and the notifications collected by Robolectric's NotificationManager shadow. The host and
 * application are rebuilt before every test. The last test instead opens the city first and
 * expects the message in a city dialog rather than a notification.
 */
package com.melrolio.kingdom.activity.social;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.StandInTest;
import com.melrolio.kingdom.activity.CityActivity;
import com.melrolio.kingdom.activity.management.ManagementActivity;
import com.melrolio.kingdom.activity.pushservice.ServerpushServiceActivity;
import com.melrolio.kingdom.device.Host;

/** Push messages: the settings screen registers with the push service and the game's registry, and messages become notifications. */
public class PushTest extends StandInTest {
	Host h;
	Application app;

	/** No city screen is open in a newly started app. */
	@Before
	public void start() {
		// The field is static, so a value left by an earlier test would carry over into this one.
		CityActivity.currentContext = null;
		h = new Host();
		app = RuntimeEnvironment.getApplication();
	}

	/** Opens the push settings from the management screen. */
	void settings() {
		login("pat");
		h.start(new Intent(app, ManagementActivity.class));
		// In these tests the fourth home button of the management screen leads to the push
		// settings.
		h.click("home_btn_button_04");
	}

	/** The push service hands the app a message, as it does for one the game server sent. */
	List<Notification> deliver(String message) {
		// The broadcast is limited to this app's package, so only its own receivers get it. The
		// message may hold HTML tags, which the tests expect stripped from the shown text.
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
				.putExtra("message", message));
		// Lets the receiver and any work it starts finish before the notifications are read.
		h.settle();
		// Returns every notification posted so far, not only this call's. Robolectric starts each
		// test with none, so the size checks count just this delivery.
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	@Test
	public void registeringHandsTheTokenToTheGameAndMessagesAreShown() {
		settings();
		// Enabling push and then signing in through the login button is what makes the app
		// register and hand its token to the game's registry.
		h.click("enable_push");
		h.click("login_button");
		// The server keeps the token under the player name and the registration under the token,
		// so both lookups must succeed for a full registration.
		String id = server.world.outside.pushTokens.get("pat");
		assertNotNull(id);
		assertTrue(server.world.outside.registrations.containsKey(id));
		assertEquals("Registered for push messages.", ShadowToast.getTextOfLatestToast());
		// The progress dialog shown while registering must be gone once registration ends.
		assertFalse(((ServerpushServiceActivity) h.top()).getProgressIndicator().isShowing());

		// The bold tags are dropped, so "Your <b>wall</b> is finished" becomes "Your wall is
		// finished", with the app name as title.
		List<Notification> shown = deliver("Your <b>wall</b> is finished");
		assertEquals(1, shown.size());
		assertEquals("Your wall is finished", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("Kingdom", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
	}

	@Test
	public void aRegistrationTheRegistryRefusesIsNotReportedAsDone() {
		settings();
		h.click("enable_push");
		// The push service hands over an id it never issued, which the game's registry refuses.
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.REGISTRATION").setPackage(app.getPackageName())
				.putExtra("registration_id", "APA-unknown"));
		h.settle();
		// A refused id leaves no token on the server and no toast.
		assertNull(server.world.outside.pushTokens.get("pat"));
		assertNull(ShadowToast.getTextOfLatestToast());
		// The default of true means this also fails if the flag was never written, so it must be
		// stored as false.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pushservice_registered", true));
	}

	@Test
	public void withPushStoppedAMessageShowsNothing() {
		settings();
		h.click("disable_push");
		// Stopping push sets the status text to Stop, after which a delivered message posts no
		// notification.
		assertEquals("Stop", ((TextView) h.find("push_status")).getText().toString());
		assertTrue(deliver("Your wall is finished").isEmpty());
	}

	@Test
	public void aMessageArrivingWhileTheCityIsOpenIsShownThere() {
		h.launch();
		h.click("button_quick_play");
		// Advances the main looper's clock by a second so delayed work started by quick play runs.
		ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(1));
		h.settle();
		// Dismisses each opening dialog with its right button until none is left, so the dialog
		// read below is the one the message made.
		while (h.dialog() != null) {
			h.click("btn_right");
		}
		assertTrue(h.top() instanceof CityActivity);
		// With the city open no notification is posted; the message shows in a city dialog with
		// its tags stripped too.
		assertTrue(deliver("Your <b>wall</b> is finished").isEmpty());
		assertEquals("Your wall is finished", ((TextView) h.dialog().findViewById(R.id.tv_message)).getText().toString());
	}
}
