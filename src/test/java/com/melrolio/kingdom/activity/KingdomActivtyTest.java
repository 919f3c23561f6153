/*
 * Checks KingdomActivty's dialog helpers and its quit broadcast on a bare subclass built through
 * Robolectric, with no server.
 */
package com.melrolio.kingdom.activity;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.melrolio.kingdom.R;

@RunWith(RobolectricTestRunner.class)
public class KingdomActivtyTest {

	/**
	 * Adds only a counter, so the confirm listener's effect can be seen.
	 */
	public static class Screen extends KingdomActivty {
		int confirmed;
	}

	@Test
	public void dialogsShowOnlyWhileRunningAndRunTheirListener() {
		ActivityController<Screen> c = Robolectric.buildActivity(Screen.class).setup();
		Screen s = c.get();
		s.showConfirmDialog("Sell it?", v -> s.confirmed++);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertEquals("Sell it?", ((TextView) d.findViewById(R.id.tv_message)).getText().toString());
		Button ok = (Button) d.findViewById(R.id.btn_left);
		assertEquals("OK", ok.getText().toString());
		ok.performClick();
		assertEquals(1, s.confirmed);
		assertFalse(d.isShowing());

		c.pause();
		s.showMessage("dropped");
		// While paused, showMessage shows nothing, so the latest dialog is still the one closed
		// above.
		assertSame(d, ShadowDialog.getLatestDialog());
	}

	@Test
	public void quitBroadcastClosesScreensUnlessOnlyTheTopOneIsAsked() {
		ActivityController<Screen> stopped = Robolectric.buildActivity(Screen.class).setup().pause().stop();
		Screen running = Robolectric.buildActivity(Screen.class).setup().get();
		Intent quit = new Intent("com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_QUIT");
		// With the close-top extra only the running screen finishes; the stopped one finishes only
		// on a broadcast without it.
		quit.putExtra("com.melrolio.kingdom.intent.action.INTENT_FLAGS_CLOSE_TOP_ACTIVITY", true);
		running.sendBroadcast(quit);
		ShadowLooper.idleMainLooper();
		assertTrue(running.isFinishing());
		assertFalse(stopped.get().isFinishing());

		running.sendBroadcast(new Intent("com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_QUIT"));
		ShadowLooper.idleMainLooper();
		assertTrue(stopped.get().isFinishing());
	}
}
