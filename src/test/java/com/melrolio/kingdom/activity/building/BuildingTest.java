/*
 * Opens the building screens of a logged-in player's city and checks them against the server's
 * city and kingdom records. enter() logs ann in and runs reload(), the same loads the city view
 * runs, so each screen starts on filled game state. Tests change city values on the server and
 * call reload() again so the client sees them. A queued task finishes only after due() and a
 * further reload; this is how upgrades, training and traps reach their next level.
 */
package com.melrolio.kingdom.activity.building;

import static org.junit.Assert.*;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.StandInTest;
import com.melrolio.kingdom.activity.building.news.NewsCenterActivity;
import com.melrolio.kingdom.activity.building.news.NewsDetailActivity;
import com.melrolio.kingdom.activity.building.news.NewsItem;
import com.melrolio.kingdom.activity.building.news.NewsItemView;
import com.melrolio.kingdom.activity.building.tech.TechCenterActivity;
import com.melrolio.kingdom.activity.building.train.TrainActivity;
import com.melrolio.kingdom.activity.management.ManagementActivity;
import com.melrolio.kingdom.activity.task.SpeedUpTaskActivity;
import com.melrolio.kingdom.contributor.KingdomRequests;
import com.melrolio.kingdom.contributor.NewsCache;
import com.melrolio.kingdom.contributor.TechManager;
import com.melrolio.kingdom.device.Host;
import com.melrolio.kingdom.model.CityItem;
import com.melrolio.kingdom.model.StructureType;
import com.melrolio.kingdom.standin.CityAnswers;
import com.melrolio.kingdom.standin.Player;
import com.melrolio.kingdom.task.LoadCityInfoTask;
import com.melrolio.kingdom.task.LoadKingdomInfoTask;
import com.melrolio.kingdom.task.LoadTaskQueueTask;
import com.melrolio.kingdom.views.KingdomToggleButton;

/** The building screens, started after a login the way the city view starts them. */
public class BuildingTest extends StandInTest {
	/**
	 * Host, server player and city record shared by the helpers; enter() sets them anew before
	 * each test.
	 */
	Host h;
	Player p;
	CityAnswers.City city;

	@Before
	public void enter() {
		h = new Host();
		login("ann");
		p = server.world.players.get("ann");
		city = CityAnswers.city(p);
		reload();
	}

	/** The loads the city view runs for the reloads a screen asked for. */
	void reload() {
		// Each load is settled before the next starts, so the three run one after another and
		// never overlap.
		new LoadKingdomInfoTask(null, 1).execute(new Void[0]);
		h.settle();
		new LoadCityInfoTask(null, 2).execute(new CityItem[0]);
		h.settle();
		new LoadTaskQueueTask(null, 4).execute(new Void[0]);
		h.settle();
	}

	List<?> tasks() {
		// Reads the private tasks list of the server's kingdom record by reflection.
		return ReflectionHelpers.getField(p.kingdom, "tasks");
	}

	/** Lets every queued task of the player come due. */
	void due() {
		for (Object t : tasks()) {
			// With start at 0 each task began at time zero, so any duration has passed by the next
			// reload.
			ReflectionHelpers.setField(t, "start", 0L);
		}
	}

	Activity open(Class<? extends Activity> screen, String extra, int value) {
		// Screens that take no extra get an empty extra name and 0.
		return h.start(new Intent(Kingdom.instance, screen).putExtra(extra, value));
	}

	static String string(int id) {
		return Kingdom.instance.getString(id);
	}

	String text(String id) {
		return ((TextView) h.find(id)).getText().toString();
	}

	/** Reads the shown dialog and answers it with the given button. */
	String answer(String button) {
		// The message is read before the click, since the click dismisses the dialog.
		String m = ((TextView) h.dialog().findViewById(R.id.tv_message)).getText().toString();
		h.click(button);
		return m;
	}

	/** Reads the message dialog and closes it with its one button. */
	String message() {
		return answer("btn_right");
	}

	@Test
	public void warehouseUpgradeCostsWhatTheCityListsAndRaisesTheLevel() {
		open(WarehouseActivity.class, "", 0);
		assertEquals("Level 1", text("Level"));
		assertEquals(" 100", text("wood_text"));
		assertEquals(" 10", text("depot_required_heroes"));
		h.click("confirm_toggle");
		assertEquals("Upgrade started.", message());
		// The 100 wood shown is taken from the server city, leaving 400.
		assertEquals(400, city.wood);
		reload();
		KingdomToggleButton confirm = (KingdomToggleButton) h.find("confirm_toggle");
		// The running task turns confirm into a speed-up button and shows the countdown.
		assertTrue(confirm.isSpeedUp());
		assertEquals(View.VISIBLE, h.find("depot_countdown").getVisibility());

		h.click("confirm_toggle");
		assertTrue(h.top() instanceof SpeedUpTaskActivity);
		// The speed-up screen gets the task id as a string extra, matched against the first queued
		// task.
		assertEquals(String.valueOf(ReflectionHelpers.<Integer> getField(tasks().get(0), "id")),
				h.top().getIntent().getStringExtra("TaskID"));
		h.back();
		due();
		// The finished task raises the warehouse to level 2, whose cost is 200 wood.
		reload();
		assertEquals("Level 2", text("Level"));
		assertEquals(" 200", text("wood_text"));
	}

	@Test
	public void shortResourcesDisableTheUpgradeAndAServerRefusalShowsItsCode() {
		city.wood = 50;
		reload();
		open(CrannyActivity.class, "", 0);
		assertFalse(h.find("confirm_toggle").isEnabled());
		h.back();

		city.wood = 500;
		reload();
		open(CrannyActivity.class, "", 0);
		assertTrue(h.find("confirm_toggle").isEnabled());
		// Stone is cut on the server after the screen opened, so the client still allows the click
		// and the server refuses it. No task starts, so confirm stays a plain button.
		city.stone = 0;
		h.click("confirm_toggle");
		assertEquals("Not enough resources.", message());
		assertFalse(((KingdomToggleButton) h.find("confirm_toggle")).isSpeedUp());
	}

	@Test
	public void mainBuildingBuysLoyaltyBackWithCoinsAndOpensManagement() {
		city.loyalty = 60;
		reload();
		open(MainBuildingActivity.class, "", 0);
		assertEquals("Loyalty: 60", text("main_building_header"));
		assertEquals(View.VISIBLE, h.find("main_table").getVisibility());
		h.click("view_alliance");
		// The left button accepts the coin cost; 20 coins drop to 10 and loyalty rises from 60 to
		// 100.
		assertEquals("Spend coins on this? You have 20 coins.", answer("btn_left"));
		assertEquals("Done.", message());
		assertEquals(100, city.loyalty);
		assertEquals(10, ReflectionHelpers.<Integer> getField(p.kingdom, "coins").intValue());
		h.click("view_alliance");
		answer("btn_left");
		// A second purchase at loyalty 100 is refused.
		assertEquals("Already done.", message());

		h.click("disband_alliance");
		assertTrue(h.top() instanceof ManagementActivity);
	}

	@Test
	public void barracksTrainsTroopsWithinTheResourcesAndTheyJoinTheCity() {
		open(BarracksActivity.class, "", 0);
		assertEquals(string(R.string.barracks_troop_count) + 0, text("barracks_troop1_count"));
		h.click("barracks_troop1_button");
		TrainActivity train = (TrainActivity) h.top();
		// The train screen gets the troop's time as a long extra, 30 here.
		assertEquals(30L, train.getIntent().getLongExtra("time", 0));
		assertEquals("Max: 10", text("max_count"));
		h.find("scroll_footer").scrollTo(0, 400);
		// The footer is scrolled first so the seek bar can be dragged; dragging past its end stops
		// at the max of 10.
		h.drag("trainseekbar", 400, 0);
		assertEquals("10", text("train_count"));
		// The typed 40 is above the max; after due() the city counts 10 troops, and all its wood
		// is spent.
		h.type("train_count", "40");
		h.click("confirm_toggle");
		assertEquals("Done.", message());
		assertTrue(h.top() instanceof BarracksActivity);
		assertEquals(0, city.wood);

		reload();
		assertTrue(text("barracks_troop1_time").matches(string(R.string.build_progress) + "10 Archers, 0:04:4\\d"));
		assertTrue(((KingdomToggleButton) h.find("barracks_troop1_button")).isSpeedUp());
		due();
		reload();
		assertEquals(string(R.string.barracks_troop_count) + 10, text("barracks_troop1_count"));
	}

	@Test
	public void factorySlotUpgradeAndCoinBoostReturnToTheFactory() {
		open(FactoryActivity.class, "structuretype", StructureType.StoneFactory.ordinal());
		assertEquals(string(R.string.factory_level_label) + 1, text("factory2_level"));
		assertEquals(View.INVISIBLE, h.find("factory_stroke").getVisibility());
		h.click("factory2_upgrade");
		assertEquals(22, h.top().getIntent().getIntExtra("structuretype", 0));
		h.click("confirm_toggle");
		assertEquals("Upgrade started.", message());
		assertTrue(h.top() instanceof FactoryActivity);
		reload();
		assertTrue(((KingdomToggleButton) h.find("factory2_upgrade")).isSpeedUp());
		// Only the upgraded slot turns into a speed-up.
		assertFalse(((KingdomToggleButton) h.find("factory1_upgrade")).isSpeedUp());

		// confirm_toggle leads to a screen where the radio button with id 0xff0005 is chosen
		// before confirming; the purchase leaves 15 coins.
		h.click("confirm_toggle");
		((RadioButton) h.top().findViewById(0xff0005)).performClick();
		h.click("confirm_toggle");
		assertEquals("Purchase done.", message());
		assertTrue(h.top() instanceof FactoryActivity);
		assertEquals(15, ReflectionHelpers.<Integer> getField(p.kingdom, "coins").intValue());
		reload();
		assertTrue(text("factory_stroke"), text("factory_stroke").matches("Production ends in 4:59:\\d\\d"));
	}

	@Test
	public void cityWallBuildsATrapThatGoesUpALevelWhenItsTaskEnds() {
		// Static fields keep their values from test to test, so this flag is cleared before the
		// wall screen opens.
		ReflectionHelpers.setStaticField(KingdomRequests.class, "loaded", false);
		open(CityWallActivty.class, "", 0);
		// Choosing grid item 0 shows its build panel; building there leaves the city 350 food.
		h.item("GridView0", 0);
		assertEquals(View.VISIBLE, h.find("LinearLayout00").getVisibility());
		h.click("Button00");
		assertEquals("Done.", message());
		assertEquals(350, city.food);
		reload();
		assertEquals(View.VISIBLE, h.find("LinearLayout000").getVisibility());
		assertTrue(((KingdomToggleButton) h.find("confirm_toggle")).isSpeedUp());

		due();
		reload();
		// The screen's delayed work needs 45 seconds of main-looper time before it shows the
		// finished trap.
		ShadowLooper.idleMainLooper(45, TimeUnit.SECONDS);
		h.settle();
		assertEquals(View.VISIBLE, h.find("LinearLayout0").getVisibility());
		assertEquals("Trap level 1", text("TextView022"));
		assertEquals("300", text("TextView025"));
		// With enough wood, the level 1 trap's 300 food is paid: 350 − 300 = 50.
		city.wood = 1000;
		h.click("confirm_toggle");
		assertEquals("Done.", message());
		assertEquals(50, city.food);
	}

	@Test
	public void techCenterResearchesAnOpenTechAndLocksTheOthers() {
		ReflectionHelpers.setStaticField(TechManager.class, "ready", false);
		open(TechCenterActivity.class, "", 0);
		assertEquals("Farming Lv.0", text("tech_name"));
		// The second row shows level 2 with its button disabled; tech_button found by id belongs
		// to the first row.
		View second = ((ListView) h.find("techs_list")).getChildAt(1);
		assertEquals("2", ((TextView) second.findViewById(R.id.tech_level)).getText().toString());
		assertFalse(second.findViewById(R.id.tech_button).isEnabled());
		h.click("tech_button");
		assertEquals("Research started.", message());
		reload();
		KingdomToggleButton research = (KingdomToggleButton) h.find("tech_button");
		assertTrue(research.isSpeedUp());
		// The running research shows one to two minutes left.
		assertTrue(text("tech_time"), text("tech_time").matches("0:0[12]:\\d\\d"));
		research.performClick();
		h.settle();
		assertTrue(h.top() instanceof SpeedUpTaskActivity);
		assertNotNull(h.top().getIntent().getStringExtra("TaskID"));
	}

	@Test
	public void newsCenterListsTheServersNewsAndOpensOne() {
		open(NewsCenterActivity.class, "", 0);
		assertEquals("The realm grows", text("newscenteritemview_title"));
		assertEquals("1 kingdoms in the realm.", text("newscenteritemview_description"));
		// The row bound again to news that ends in a minute counts down that minute alone.
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		NewsItem news = NewsCache.getNewsList().get(0);
		news.setEndTime(String.valueOf(System.currentTimeMillis() / 1000 + 60));
		((NewsItemView) ((ListView) h.find("newscenter_list")).getChildAt(0)).bindNews(0, news);
		// Eight ticks of 250 ms span two seconds of looper time; on each tick the countdown still
		// begins with "Ends in 0:0".
		for (int i = 0; i < 8; i++) {
			ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
			assertTrue(text("newscenteritemview_countdown"), text("newscenteritemview_countdown").startsWith("Ends in 0:0"));
		}
		h.click("newscenteritemview_detail");
		assertTrue(h.top() instanceof NewsDetailActivity);
		assertEquals("1 kingdoms are now in the realm.", h.top().getIntent().getStringExtra("NEWS_CONTENT_KEY"));
		// Opening the detail marks the news as read, setting its flag to 1.
		assertEquals(1, NewsCache.getNewsList().get(0).getReadFlag());
	}
}
