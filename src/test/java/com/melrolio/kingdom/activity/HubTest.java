/*
 * Drives the app from its launcher through Host, tapping as a user does while the test server
 * answers, and checks the screens, the dialogs and the requests logged. open() resets process
 * state and launches the app before each test, and enter() is the shared way into the city. The
 * helpers read views by id name, answer dialogs with their right-hand button and move the main
 * looper's clock. Requests are checked by type id through sent(), which keeps the server log's
 * order.
 */
package com.melrolio.kingdom.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melverio.api.offerwall.ad.AdRewardMulti;
import com.melverio.api.offerwall.ad.Constants;
import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.StandInTest;
import com.melrolio.kingdom.activity.action.ActionsListActivity;
import com.melrolio.kingdom.activity.alliance.AllianceActivity;
import com.melrolio.kingdom.activity.building.BarracksActivity;
import com.melrolio.kingdom.activity.building.CityWallActivty;
import com.melrolio.kingdom.activity.building.CrannyActivity;
import com.melrolio.kingdom.activity.building.FactoryActivity;
import com.melrolio.kingdom.activity.building.MainBuildingActivity;
import com.melrolio.kingdom.activity.building.WarehouseActivity;
import com.melrolio.kingdom.activity.building.news.NewsCenterActivity;
import com.melrolio.kingdom.activity.building.tech.TechCenterActivity;
import com.melrolio.kingdom.activity.chat.ChatMainActivity;
import com.melrolio.kingdom.activity.cities.CitiesActivty;
import com.melrolio.kingdom.activity.general.GeneralActivity;
import com.melrolio.kingdom.activity.kingdomtask.KingdomTaskListActivity;
import com.melrolio.kingdom.activity.letter.LettersListActivity;
import com.melrolio.kingdom.activity.management.WebViewActivity;
import com.melrolio.kingdom.activity.map.MapActivity;
import com.melrolio.kingdom.activity.rank.RankActivity;
import com.melrolio.kingdom.activity.setup.AccountSetupBasics;
import com.melrolio.kingdom.activity.shop.ShopListActivty;
import com.melrolio.kingdom.activity.treasure.BuyTreasureActivity;
import com.melrolio.kingdom.activity.treasure.TreasureActivity;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.LoginManager;
import com.melrolio.kingdom.device.Host;
import com.melrolio.kingdom.standin.CityAnswers;
import com.melrolio.kingdom.standin.Player;
import com.melrolio.kingdom.standin.Request;

/** The start and the city hub, driven from the launcher as a user does, against the stand-in. */
public class HubTest extends StandInTest {
	/**
	 * Recreated for every test in open(), so no view or activity outlives a test.
	 */
	Host h;

	/** A new start of the app: the process's state from an earlier test is gone. */
	@Before
	public void open() {
		newStart();
		// The launch comes after newStart() so the first screen reads cleared cities, flags and
		// settings.
		h = new Host();
		h.launch();
	}

	String text(String id) {
		// h.find throws IllegalArgumentException for an id that is not on screen, which
		// tipsMoveThePointerAndCanBeTurnedOff relies on.
		return ((TextView) h.find(id)).getText().toString();
	}

	static String string(int id, Object... args) {
		// Formats through the application's resources, so expectations use the app's own wording
		// and arguments.
		return Kingdom.instance.getString(id, args);
	}

	/** The shown dialog's text, answered with its OK button. */
	String answer() {
		// Reads the message before clicking, because the click closes the dialog. Throws a
		// NullPointerException when no dialog is shown, since dialog() can return null.
		String m = ((TextView) h.dialog().findViewById(R.id.tv_message)).getText().toString();
		h.click("btn_right");
		return m;
	}

	/** Lets the screens' timers run for this long. */
	void pass(long seconds) {
		// idleFor moves only the main looper's clock and runs the timers that fall due; settle()
		// then lets the work they started finish before any assertion.
		ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(seconds));
		h.settle();
	}

	List<Request> sent(int type) {
		// Keeps the server log's order, so get(0) is the first request of that type and the last
		// element is the latest.
		return server.log.stream().filter(r -> r.typeId == type).toList();
	}

	Activity screen() {
		List<Activity> all = h.activities();
		// The last of h.activities() is treated as the screen in front.
		return all.get(all.size() - 1);
	}

	/** Quick play into the city, past its loading note and the day's secret gift. */
	Player enter() {
		h.click("button_quick_play");
		// Quick play first shows the loading note; one second of looper time lets the city load
		// before the welcome-back dialog.
		assertEquals(string(R.string.city_loading_message), answer());
		pass(1);
		assertEquals(string(R.string.welcome_back_message), answer());
		// The quick-play account is looked up by the device id, because quick play binds the
		// account to the device.
		return server.world.byDevice.get(Kingdom.deviceId);
	}

	/** Opens a screen from the city and goes back to it. */
	void visit(String id, Class<?> screen) {
		h.click(id);
		// The class check uses the button id as its message, so a failure names the button that
		// opened the wrong screen.
		assertEquals(id, screen, screen().getClass());
		// Goes back as often as needed, so a screen that stacked further screens still returns to
		// the city.
		while (!(screen() instanceof CityActivity)) {
			h.back();
		}
	}

	@Test
	public void withoutNetworkEveryButtonSaysSo() {
		ConnectivityManager cm = (ConnectivityManager) Kingdom.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network makes both buttons refuse before any request, which the empty log
		// below proves.
		shadowOf(cm).setActiveNetworkInfo(null);
		h.click("button_quick_play");
		assertEquals(string(R.string.error_notworking), answer());
		h.click("button_exchange");
		assertEquals(string(R.string.error_notworking), answer());
		assertTrue(server.log.isEmpty());
		assertTrue(screen() instanceof WelcomeActivity);
	}

	@Test
	public void quickPlayCreatesTheDeviceAccountShowsItsCityAndLogsItInNextTime() {
		Player p = enter();
		CityAnswers.City c = CityAnswers.city(p);
		assertEquals(p.name + "'s city", text("city_kingdom_name_text"));
		assertEquals(" " + c.wood, text("wood_text"));
		assertEquals(" " + c.population, text("city_population_text"));
		// Every new account here starts with 1000 money.
		assertEquals(" 1000", text("city_money_text"));
		assertEquals(p.name, LoginManager.readLoginFile(Kingdom.instance).getName());
		// Exactly one type-103 request, sent when the device account was created.
		assertEquals(1, sent(103).size());

		h.back();
		assertTrue(screen() instanceof WelcomeActivity);
		h.click("button_quick_play");
		// The second quick play goes straight to the city with no dialogs, logging in with an
		// empty first token and the saved name.
		assertTrue(screen() instanceof CityActivity);
		assertEquals(List.of("", p.name), sent(101).get(0).tokens.subList(0, 2));
		// Still one type-103 request, so the second start did not create another account.
		assertEquals(1, sent(103).size());
	}

	@Test
	public void accountChooserPlaysOrAsksForALogin() {
		h.click("button_exchange");
		// Before any login there is no saved account, so its button is hidden.
		assertFalse(h.find("account_saved").isShown());
		h.click("account_login_pvp");
		// The PvP login button opens the login screen with IS_PVP set; the plain one opens it with
		// the extra false.
		assertTrue(screen().getIntent().getBooleanExtra("IS_PVP", false));
		h.click("cancel_toggle");
		h.click("button_exchange");
		h.click("account_login");
		assertTrue(screen() instanceof AccountSetupBasics);
		assertFalse(screen().getIntent().getBooleanExtra("IS_PVP", true));
		h.click("cancel_toggle");

		h.click("button_exchange");
		h.click("account_guest");
		assertTrue(screen() instanceof CityActivity);
		while (!(screen() instanceof WelcomeActivity)) {
			h.back();
		}
		h.click("button_exchange");
		h.click("account_saved");
		assertTrue(screen() instanceof CityActivity);
		// The guest play logs in, and the saved-account entry then reuses that login with no
		// second type-101 request.
		assertEquals(1, sent(101).size());
	}

	@Test
	public void manualLoginTellsAWrongPasswordAndKeepsThePvpMode() {
		login("ann");
		h.click("button_exchange");
		h.click("account_login_pvp");
		h.type("field_account", "ann");
		h.type("field_password", "wrong");
		h.click("confirm_toggle");
		// A wrong password keeps the user on the login screen with the validation message.
		assertEquals(string(R.string.error_validate_login_wrong_username_or_password), answer());
		assertTrue(screen() instanceof AccountSetupBasics);

		h.type("field_password", "pw-ann");
		h.click("confirm_toggle");
		assertTrue(screen() instanceof CityActivity);
		Request last = sent(101).get(sent(101).size() - 1);
		assertEquals("ann", last.user);
		// Token 3 carries "1" for the PvP login that was chosen before the failed attempt, so the
		// mode survives the retry.
		assertEquals("1", last.token(3));
		assertEquals("ann", LoginManager.readLoginFile(Kingdom.instance).getName());
	}

	@Test
	public void registrationTakesOnlyPrintablePasswordsThenPlaysTheNewAccount() {
		h.click("button_exchange");
		h.click("account_register");
		h.type("field_account", "bob");
		h.type("field_password", "bob@example.com");
		h.type("field_password1", "p\u00e4ss");
		// "ä" is outside printable ASCII, so the button stays disabled until a plain password
		// replaces it.
		assertFalse(h.find("cancel_toggle").isEnabled());
		h.type("field_password1", "secret");
		h.type("field_password2", "secret");
		h.click("cancel_toggle");
		assertEquals(string(R.string.hub_registered, "bob"), answer());
		assertTrue(screen() instanceof CityActivity);
		assertEquals("secret", server.world.players.get("bob").password);
		// The city title is the name followed by "'s city", so the part before the apostrophe is
		// the account name.
		assertEquals("bob", text("city_kingdom_name_text").split("'")[0]);
	}

	@Test
	public void everyWayOutOfTheCityOpensItsScreen() {
		enter();
		String[] ids = { "city_resource_table", "city_chat_button", "city_treasure_block", "city_map_button",
				"city_rank_button", "city_actions_button", "city_general_button", "city_cities_button",
				"city_shop_button", "city_alliance_button", "city_tasks_button", "city_letters_button",
				"city_web_button", "city_building_main", "city_building_warehouse", "city_building_granary",
				"city_building_barracks", "city_building_wall", "city_building_tech", "city_building_news" };
		// screens[i] is the screen that ids[i] must open, so both arrays need the same order and
		// length.
		Class<?>[] screens = { ResourceActivity.class, ChatMainActivity.class, TreasureActivity.class,
				MapActivity.class, RankActivity.class, ActionsListActivity.class, GeneralActivity.class,
				CitiesActivty.class, ShopListActivty.class, AllianceActivity.class, KingdomTaskListActivity.class,
				LettersListActivity.class, WebViewActivity.class, MainBuildingActivity.class, WarehouseActivity.class,
				CrannyActivity.class, BarracksActivity.class, CityWallActivty.class, TechCenterActivity.class,
				NewsCenterActivity.class };
		for (int i = 0; i < ids.length; i++) {
			visit(ids[i], screens[i]);
		}
	}

	@Test
	public void missionsCountDownAndTheirEndAsksForReloads() throws Exception {
		Player p = enter();
		CityAnswers.addTask(p, CityAnswers.city(p), 2, 0, 5, 0, "Warehouse");
		// The two passes let the signal poll pick up the new mission and then draw its countdown.
		pass(10);
		pass(1);
		String title = text("mission_title");
		// The mission has under ten seconds left, so its countdown begins "0:00:0".
		assertTrue(title, title.startsWith(string(R.string.mission_upgrading, string(R.string.building_warehouse)) + ": 0:00:0"));
		// Real time is slept past the mission's end, because idling the looper does not move
		// System.currentTimeMillis.
		Thread.sleep(5100);
		pass(1);
		assertEquals(0, ((ViewGroup) h.find("mission_linear_layout")).getChildCount());
		pass(10);
		assertEquals(2, CityAnswers.city(p).level(2));
		// At least two type-203 requests were sent by now, and the building at index 2 reads level
		// 2.
		assertTrue(sent(203).size() >= 2);
	}

	@Test
	public void signalsAnnounceTheMaintenanceThenClose() {
		enter();
		assertEquals("Welcome to your kingdom, " + server.world.byDevice.get(Kingdom.deviceId).name + "!",
				text("announcement_view"));
		// Maintenance begins five minutes (300000 ms) ahead and lasts one hour (3600000 ms).
		server.world.maintenanceStart = System.currentTimeMillis() + 300000;
		server.world.maintenanceEnd = server.world.maintenanceStart + 3600000;
		pass(10);
		// Formatting with "0:0" and cutting at it leaves the message's fixed opening, so the check
		// ignores the countdown value.
		assertTrue(answer().startsWith(string(R.string.maintenance_soon, "0:0").split("0:0")[0]));
		pass(10);
		// The next poll shows no second warning for the same maintenance.
		assertNull(h.dialog());
		server.world.maintenanceStart = System.currentTimeMillis();
		pass(10);
		assertTrue(answer().startsWith(string(R.string.maintenance_now, "0:0").split("0:0")[0]));
		// Once maintenance has started, its message closes the city and returns to the welcome
		// screen.
		assertTrue(screen() instanceof WelcomeActivity);
	}

	@Test
	public void anEventSignalIsFetchedAndHandedToTheFeed() {
		Player p = enter();
		// The count is taken after entering, so only this event's requests are added.
		int before = sent(255).size();
		CityAnswers.event(p, 100, "Completed a quest.");
		pass(10);
		// the event's fetch, then the feed post's own 255
		assertEquals(before + 2, sent(255).size());
	}

	@Test
	public void chatTickerShowsTheLatestLineAndTheSecretGiftReachesTheBag() {
		Player p = enter();
		List<int[]> bag = ReflectionHelpers.getField(p.kingdom, "treasures");
		// The day's secret gift handed out in enter() is the first entry of the kingdom's treasure
		// list, and one type-244 request fetched it.
		assertEquals(97, bag.get(0)[0]);
		assertEquals(1, sent(244).size());
		h.click("city_chat_button");
		h.type("chat_input", "hello all");
		h.click("chat_send_button");
		h.back();
		// Sixty seconds let the ticker's timer fetch the line just sent.
		pass(60);
		assertTrue(text("latest_chat_msg"), text("latest_chat_msg").contains("hello all"));
	}

	@Test
	public void aReloadAskedElsewhereIsRunWhenTheCityComesBack() {
		Player p = enter();
		h.click("city_resource_table");
		CityAnswers.city(p).wood = 1234;
		// Flag 2 is set while the resource screen is on top; returning to the city runs the reload
		// and clears the bit.
		GameState.setFlag(2);
		h.back();
		pass(1);
		assertEquals(" 1234", text("wood_text"));
		assertEquals(0, GameState.getFlags() & 2);
	}

	@Test
	public void productionBetweenSignalPollsIsKeptForTheReload() {
		Player p = enter();
		CityAnswers.City c = CityAnswers.city(p);
		int wood = c.wood;
		for (int i = 0; i < 30; i++) {
			// the stand-in's clock moves on with the app's: 10 s at 120 wood an hour between polls
			ReflectionHelpers.setField(c, "settledAt", ReflectionHelpers.<Long> getField(c, "settledAt") - 10000);
			pass(10);
		}
		h.click("city_resource_table");
		GameState.setFlag(2);
		h.back();
		pass(1);
		// 30 polls of 10 s make 300 s, and at 120 wood an hour that is 300 × 120 / 3600 = 10 wood.
		assertEquals(" " + (wood + 10), text("wood_text"));
	}

	@Test
	public void sessionExpiredLogsInAgainAndTheNextReloadWorks() {
		Player p = enter();
		// An expiry of 1 second after the epoch makes the session already expired, and flag 1
		// forces a reload on the next return.
		p.expiry = 1;
		GameState.setFlag(1);
		visit("city_resource_table", ResourceActivity.class);
		assertEquals(string(R.string.tip_session_expired), answer());
		// The tip comes after the automatic login again, which pushed the expiry into the future.
		assertTrue(p.expiry > System.currentTimeMillis() / 1000);
		int loads = sent(202).size();
		visit("city_resource_table", ResourceActivity.class);
		// The next return reloads with exactly one more type-202 request and leaves bit 1 clear.
		assertEquals(loads + 1, sent(202).size());
		assertEquals(0, GameState.getFlags() & 1);
	}

	@Test
	public void tipsMoveThePointerAndCanBeTurnedOff() {
		enter();
		h.click("next");
		assertEquals(string(R.string.tip01), text("tip_text"));
		ViewGroup city = (ViewGroup) h.find("city_bg_layout");
		// The tip's pointer is added as the last child of the city layout.
		assertTrue(city.getChildAt(city.getChildCount() - 1) instanceof ImageView);
		h.click("checkBox");
		h.click("next");
		// Ticking the box and going on stores "N" under hint_if in the melrolio_hint preferences,
		// removes the pointer and the tip's next button.
		assertEquals("N", Kingdom.instance.getSharedPreferences("melrolio_hint", 0).getString("hint_if", ""));
		assertFalse(city.getChildAt(city.getChildCount() - 1) instanceof ImageView);
		assertThrows(IllegalArgumentException.class, () -> h.find("next"));
	}

	@Test
	public void resourcesLeadToTheFactoriesTheShopAndTreasures() {
		Player p = enter();
		h.click("city_resource_table");
		CityAnswers.City c = CityAnswers.city(p);
		// The stone line shows the stock and the limit as "stock/limit".
		assertEquals(" " + c.stone + "/" + c.resourceLimit(), text("stone_num"));
		h.click("iron_factory");
		assertEquals(2, screen().getIntent().getIntExtra("structuretype", -1));
		assertTrue(screen() instanceof FactoryActivity);
		h.back();
		h.click("btn_buy_resource");
		assertTrue(screen() instanceof ShopListActivty);
		h.back();
		// Back from the shop lands on the city, so the resource screen had already closed when the
		// shop opened.
		assertTrue(screen() instanceof CityActivity);
		h.click("city_resource_table");
		h.click("confirm_toggle");
		assertTrue(screen() instanceof BuyTreasureActivity);
	}

	@Test
	public void anOfferWallRewardIsToldWhenTheKingdomReloads() throws Exception {
		Player p = enter();
		PackageInfo game = new PackageInfo();
		game.packageName = "com.example.puzzle";
		shadowOf(Kingdom.instance.getPackageManager()).installPackage(game);
		// The offer file is named by the player's uid and lists the package installed just above.
		try (OutputStream out = Kingdom.instance.openFileOutput(Constants.LOCAL_ADFILE + p.uid, 0)) {
			out.write("1,com.example.puzzle;".getBytes());
		}
		// Flag 1 makes the next return reload the kingdom, which sets off the offer-wall check.
		GameState.setFlag(1);
		visit("city_resource_table", ResourceActivity.class);
		Object wall = ReflectionHelpers.getStaticField(AdRewardMulti.class, "_instance");
		// Waits up to five seconds of real time for AdRewardMulti's isRunning to drop. The loop
		// also ends at the deadline, and the reward dialog assertion then decides the test.
		for (long end = System.currentTimeMillis() + 5000; ReflectionHelpers.<Boolean> getField(wall, "isRunning")
				&& System.currentTimeMillis() < end;) {
			Thread.sleep(10);
		}
		h.settle();
		assertEquals(string(R.string.hub_offer_reward, 50), answer());
	}

	@Test
	public void quitClosesEveryScreenButTheWelcome() {
		enter();
		h.click("city_resource_table");
		// Without the close-top extra the quit broadcast finishes every screen but the welcome
		// screen.
		Kingdom.instance.sendBroadcast(new Intent("com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_QUIT"));
		h.settle();
		assertEquals(1, h.activities().size());
		assertTrue(screen() instanceof WelcomeActivity);
	}
}
