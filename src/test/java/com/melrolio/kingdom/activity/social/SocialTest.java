/*
 * Exercises social sign-in, shared posts, the offer wall and the more-games list as player ann,
 * whose kingdom info is loaded before each test. Screens are driven through Host h, while the
 * server's outside services record the tokens, posts and sign-in results that the assertions read.
 * Background tasks report through onResult, which stores the reply in last so run() can return it
 * after settling. The static social flags in GameState outlive a test, so enter() resets them
 * after the load.
 */
package com.melrolio.kingdom.activity.social;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.b.a.f;
import com.melrolio.kingdom.StandInTest;
import com.melrolio.kingdom.activity.facebook.FaceBookConnectActivity;
import com.melrolio.kingdom.activity.facebook.FacebookLoginHelper;
import com.melrolio.kingdom.activity.facebook.FacebookSessionRegistry;
import com.melrolio.kingdom.activity.management.ManagementActivity;
import com.melrolio.kingdom.activity.shop.ShopListActivty;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.device.Host;
import com.melrolio.kingdom.standin.OutsideAnswers;
import com.melrolio.kingdom.task.LoadKingdomInfoTask;
import com.melrolio.kingdom.task.PreferencesLoginTask;
import com.melrolio.kingdom.task.PublishFeedTask;
import com.melverio.api.offerwall.OfferWall;
import com.melverio.api.offerwall.Reward;
import com.melverio.api.offerwall.ad.AdRewardMulti;

/** Social sign-in and sharing, the offer wall and the more-games list, against the stand-in's outside services. */
public class SocialTest extends StandInTest {
	Host h;
	Application app;
	OutsideAnswers.Outside outside;

	@Before
	public void enter() {
		h = new Host();
		app = RuntimeEnvironment.getApplication();
		outside = server.world.outside;
		login("ann");
		// Loads the kingdom with a null callback at slot 1 and settles, so GameState holds ann's
		// kingdom before any screen opens.
		new LoadKingdomInfoTask(null, 1).execute(new Void[0]);
		h.settle();
		GameState.facebookBound = false;
		GameState.facebookStatus = null;
	}

	String text(String id) {
		return ((TextView) h.find(id)).getText().toString();
	}

	/**
	 * Latest reply handed to onResult. run() reads it after settling, so a task that posts no
	 * reply leaves an earlier one in place.
	 */
	Response last;

	/**
	 * Has the shape the tasks call back with, a reply and a slot; the slot is ignored.
	 */
	void onResult(Response r, int slot) {
		last = r;
	}

	/** Runs a task to its reply, as the city does. */
	Response run(android.os.AsyncTask<Object, ?, ?> task, Object... args) {
		// settle lets both the background work and the callback on the main thread finish before
		// last is read.
		task.execute(args);
		h.settle();
		return last;
	}

	/** The settings screen's sign-in button opens the connect screen. */
	void connect() {
		h.start(new Intent(app, ManagementActivity.class));
		h.click("home_btn_button_11");
		assertTrue(h.top() instanceof FaceBookConnectActivity);
	}

	@Test
	public void signInShowsTheUserAndSignOutEndsTheSession() {
		// The session registry keeps static listener lists; their sizes are taken first so the end
		// of the test can check that the connect screen removes every listener it adds.
		List<?> loginListeners = ReflectionHelpers.getStaticField(FacebookSessionRegistry.class, "loginListeners");
		List<?> logoutListeners = ReflectionHelpers.getStaticField(FacebookSessionRegistry.class, "logoutListeners");
		int[] before = { loginListeners.size(), logoutListeners.size() };
		connect();
		assertEquals(View.INVISIBLE, h.find("logged_in_hint").getVisibility());
		h.click("login_button");
		assertEquals("Hello Ann Example!", text("status_text"));
		assertEquals(View.VISIBLE, h.find("logged_in_hint").getVisibility());
		assertEquals(1, outside.tokens.size());
		f stored = new f();
		// The token read back through syncFacebook must be the single token the server issued.
		FacebookLoginHelper.syncFacebook(stored, app);
		assertTrue(outside.tokens.containsKey(stored.getAccessToken()));

		h.click("action_button");
		assertEquals("You have logged out! ", text("status_text"));
		assertTrue(outside.tokens.isEmpty());
		FacebookLoginHelper.syncFacebook(stored, app);
		assertFalse(stored.a());
		h.back();
		assertArrayEquals("the closed screen leaves no listener behind", before, new int[] { loginListeners.size(), logoutListeners.size() });
	}

	@Test
	public void aDeclinedSignInLeavesTheUserSignedOut() {
		// With no social user the server declines the sign-in, and the screen shows the
		// access_denied error.
		outside.socialUser = null;
		connect();
		h.click("login_button");
		assertEquals("Login Failed: access_denied", text("status_text"));
		assertTrue(outside.tokens.isEmpty());
		assertEquals(View.INVISIBLE, h.find("logged_in_hint").getVisibility());
	}

	@Test
	public void theSharingSwitchIsReadBackAndAnUpgradeIsPostedWhileSignedIn() {
		connect();
		h.click("enable_button");
		assertEquals("Sharing on", text("sharing_status"));
		// Cleared so that the task below has to set it from the stored switch.
		GameState.facebookBound = false;
		f session = new f();
		// The city's start: the stored switch is read back, and a sharer not signed in is asked to sign in.
		run(new PreferencesLoginTask(this::onResult, 149), PreferenceManager.getDefaultSharedPreferences(app), session);
		// With sharing on and no sign-in, the bound flag is set and the status is left at
		// facebookok.
		assertTrue(GameState.facebookBound);
		assertEquals("facebookok", GameState.facebookStatus);

		// After signing in and reading the session back, the same task clears the status.
		h.click("login_button");
		FacebookLoginHelper.syncFacebook(session, app);
		run(new PreferencesLoginTask(this::onResult, 149), PreferenceManager.getDefaultSharedPreferences(app), session);
		assertNull(GameState.facebookStatus);
		// Arguments are the session, the title, the icon URL, the message and a null last one;
		// code 0 means the post reached the server.
		Response r = run(new PublishFeedTask(this::onResult, 146), session, "Baron", "http://www.studio.example/fbicons/general.jpg",
				"General title upgraded", null);
		assertEquals(0, r.code);
		assertEquals(1, outside.posts.size());
		// Posts are stored form-encoded, so the body is decoded before checking that it starts
		// with the user's name and holds the title and icon.
		String post = URLDecoder.decode(outside.posts.get(0), StandardCharsets.UTF_8);
		assertTrue(post, post.startsWith("Ann Example: ") && post.contains("Upgrade:Baron") && post.contains("fbicons/general.jpg"));

		// Turning sharing off clears the bound flag. A later post then returns a nonzero code
		// without reaching the server, so the count stays at 1.
		h.click("disable_button");
		run(new PreferencesLoginTask(this::onResult, 149), PreferenceManager.getDefaultSharedPreferences(app), session);
		assertFalse(GameState.facebookBound);
		assertNotEquals(0, run(new PublishFeedTask(this::onResult, 146), session, "Count", "", "General title upgraded", null).code);
		assertEquals(1, outside.posts.size());
	}

	@Test
	public void anAcceptedAdPaysOnceItsGameIsInstalled() throws Exception {
		h.start(new Intent(app, ShopListActivty.class));
		h.click("offer_wall");
		OfferWall wall = OfferWall.getInstance(app);
		// The wall fetches its data on another thread, so this polls every 10 ms for up to five
		// seconds; on timeout the asserts below fail instead of hanging.
		for (long end = System.currentTimeMillis() + 5000; !wall.hasNewData() && System.currentTimeMillis() < end;) {
			Thread.sleep(10);
		}
		// Once its data is in, the wall's version file holds 2.
		assertEquals("2", new String(app.openFileInput("version").readAllBytes()));
		String uid = GameState.getInstance().id;
		// The wall's WebView is the first child of the first child of the content view.
		WebView page = (WebView) ((ViewGroup) ((ViewGroup) h.top().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		// The loaded URL carries the package as g, the package joined by an underscore to the user
		// id as d, and version 2 as v.
		assertEquals("https://offerwall.example/offerwall/getAdList2.php?p=&g=com.melrolio.kingdom.activity&d=com.melrolio.kingdom.activity_"
				+ uid + "&v=2", shadowOf(page).getLastLoadedUrl());
		// The page's link for the first ad, as its script calls it.
		Object acca = shadowOf(page).getJavascriptInterface("acca");
		// Found by its four-argument signature and checked for the JavascriptInterface annotation,
		// without which a page script on current Android could not call it.
		Method acc = acca.getClass().getMethod("acc", int.class, String.class, int.class, String.class);
		assertTrue(acc.isAnnotationPresent(JavascriptInterface.class));
		// Lets invoke reach the method even when its class is not public.
		acc.setAccessible(true);
		acc.invoke(acca, 1, "com.example.puzzle", 1, "");
		// Accepting the first ad opens the store page for its package through a market URL.
		assertEquals("market://details?id=com.example.puzzle", shadowOf(app).getNextStartedActivity().getDataString());

		// No reward is due before the advertised package is installed; installing it makes exactly
		// one download reward for this user.
		assertTrue(rewards(wall, uid).isEmpty());
		PackageInfo game = new PackageInfo();
		game.packageName = "com.example.puzzle";
		shadowOf(app.getPackageManager()).installPackage(game);
		List<Reward> paid = rewards(wall, uid);
		assertEquals(1, paid.size());
		assertEquals(uid, paid.get(0).getUid());
		assertEquals(Reward.ACTION_DOWNLOAD, paid.get(0).getRewardReason());
	}

	/** Asks the wall for this user's rewards and waits for its callback, as the city's RewardCallback gets them. */
	List<Reward> rewards(OfferWall wall, String uid) throws InterruptedException {
		List<Reward> got = new ArrayList<Reward>();
		// The callback adds whatever list the wall hands back, so got stays empty if none comes
		// before the wait ends.
		wall.getAdReward(r -> got.addAll(r), uid);
		// The wall's worker singleton keeps isRunning set while a request is out; the loop polls
		// it for up to five seconds and then returns got as it stands.
		AdRewardMulti runner = ReflectionHelpers.getStaticField(AdRewardMulti.class, "_instance");
		for (long end = System.currentTimeMillis() + 5000; ReflectionHelpers.<Boolean> getField(runner, "isRunning")
				&& System.currentTimeMillis() < end;) {
			Thread.sleep(10);
		}
		return got;
	}

	@Test
	public void moreGamesListsTheMakersInstalledGames() {
		// Installs two packages, one under the com.melverio prefix and one not. Each label is the
		// part after the last dot, so com.melverio.chess gets chess.
		for (String name : new String[] { "com.melverio.chess", "com.example.other" }) {
			PackageInfo p = new PackageInfo();
			p.packageName = name;
			p.applicationInfo = new ApplicationInfo();
			p.applicationInfo.packageName = name;
			p.applicationInfo.nonLocalizedLabel = name.substring(name.lastIndexOf('.') + 1);
			shadowOf(app.getPackageManager()).installPackage(p);
		}
		h.launch();
		h.click("button__more_games");
		ListView list = (ListView) h.find("more_games_list");
		// Only the first package is listed, shown by its label.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("chess", list.getAdapter().getItem(0));
	}
}
