/*
 * Drives the general, skill, reset, treasure bag, buy, enhance and speed-up screens through one
 * Host after logging in as gil, then checks both the screen texts and the player's kingdom fields
 * held by the server. enter builds the Host, logs in and runs reload once. A test that changes
 * kingdom fields with set or bag calls reload again before opening a screen, so that the client
 * loads the new values. Fields are read and written by reflection on p.kingdom, so the name
 * strings passed in must match that class's fields.
 */
package com.melrolio.kingdom.activity.general;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.StandInTest;
import com.melrolio.kingdom.activity.task.SpeedUpTaskActivity;
import com.melrolio.kingdom.activity.treasure.BuyTreasureActivity;
import com.melrolio.kingdom.activity.treasure.TreasureActivity;
import com.melrolio.kingdom.activity.treasure.TreasureEnhanceActivity;
import com.melrolio.kingdom.activity.treasure.TreausureDetailsActivity;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.device.Host;
import com.melrolio.kingdom.standin.CityAnswers;
import com.melrolio.kingdom.standin.Player;
import com.melrolio.kingdom.task.BuildingsTask;
import com.melrolio.kingdom.task.LoadCityInfoTask;
import com.melrolio.kingdom.task.LoadKingdomInfoTask;
import com.melrolio.kingdom.model.CityItem;

/** The general's and the treasures' screens, opened after a login as the city view opens them. */
public class GeneralTest extends StandInTest {
	/**
	 * Starts screens, finds and clicks views, and runs queued work through settle; one Host serves
	 * every call in a test.
	 */
	Host h;
	/**
	 * The server's record of gil; its kingdom object is what set, get, bag and held read or
	 * change.
	 */
	Player p;

	/**
	 * h is built before reload runs, because reload settles each load through it.
	 */
	@Before
	public void enter() {
		h = new Host();
		login("gil");
		p = server.world.players.get("gil");
		reload();
	}

	/** The kingdom, city and world-state loads the city view runs before it opens these screens. */
	void reload() {
		// Each load is settled before the next one starts, so the three run one at a time and in
		// this order.
		new LoadKingdomInfoTask(null, 1).execute(new Void[0]);
		h.settle();
		new LoadCityInfoTask(null, 2).execute(new CityItem[0]);
		h.settle();
		new BuildingsTask(null, 80).execute(new Void[0]);
		h.settle();
	}

	/**
	 * Changes the field on the server side only; a test whose screen must show the change calls
	 * reload afterwards.
	 */
	void set(String field, Object value) {
		ReflectionHelpers.setField(p.kingdom, field, value);
	}

	/**
	 * Casts the field to Integer, so it only works for int fields such as attack or coins.
	 */
	int get(String field) {
		return ReflectionHelpers.<Integer> getField(p.kingdom, field);
	}

	/**
	 * Returns the list object the kingdom holds, so adding to it changes the server's bag
	 * directly.
	 */
	List<int[]> bag() {
		return ReflectionHelpers.getField(p.kingdom, "treasures");
	}

	/** The count of a treasure in the stand-in's bag. */
	int held(int id) {
		// Each entry is {id, count}; the first entry with the id wins, and an absent id gives 0.
		for (int[] t : bag()) {
			if (t[0] == id) {
				return t[1];
			}
		}
		return 0;
	}

	Activity open(Class<? extends Activity> screen) {
		return h.start(new Intent(Kingdom.instance, screen));
	}

	String text(String id) {
		return ((TextView) h.find(id)).getText().toString();
	}

	/** Reads the dialog's message and presses one of its buttons. */
	String dialog(String button) {
		// The message is read before the press, because the press can close this dialog or bring
		// up the next one.
		String m = ((TextView) h.dialog().findViewById(R.id.tv_message)).getText().toString();
		h.click(button);
		return m;
	}

	@Test
	public void pointsAreSpentOnTheScreenThenAssignedInOneRequest() {
		// Free points start at 10. Two attack clicks and one logistics click leave 7, and the
		// screen shows attack 22 while the server still holds 20 until btn_assign sends all three
		// points in one request.
		open(GeneralActivity.class);
		assertEquals("Free points: 10", text("text_unassigned"));
		h.click("btn_attack");
		h.click("btn_attack");
		h.click("btn_logistics");
		assertEquals("Attack: 22+100", text("text_attack"));
		assertEquals("Free points: 7", text("text_unassigned"));
		assertEquals(20, get("attack"));
		h.click("btn_assign");
		assertEquals(22, get("attack"));
		assertEquals(21, get("logistics"));
		assertEquals(7, get("unassigned"));
		assertEquals("Attack: 22+100", text("text_attack"));
		assertEquals("Logistics: 21+100", text("text_logistics"));
		assertEquals("Free points: 7", text("text_unassigned"));
	}

	@Test
	public void withNoFreePointsNothingIsSpentOrSent() {
		set("unassigned", 0);
		reload();
		open(GeneralActivity.class);
		h.click("btn_defense");
		h.click("btn_assign");
		assertEquals("Defense: 0+100", text("text_defense"));
		assertEquals(0, get("defense"));
		assertNull(h.dialog());
	}

	@Test
	public void fullResetGivesThePointsBackForCoinsAndTheGeneralReloads() {
		set("attack", 30);
		reload();
		open(GeneralActivity.class);
		h.click("btn_reset");
		h.click("reset_points_full");
		// The first dialog asks for confirmation; pressing its right button brings up the result
		// dialog.
		assertEquals("Reset all points? Cost in coins: 20", dialog("btn_right"));
		assertEquals("10 points are free again for 20 coins.", dialog("btn_right"));
		assertTrue(h.top() instanceof GeneralActivity);
		assertEquals("Attack: 20+100", text("text_attack"));
		assertEquals("Free points: 20", text("text_unassigned"));
		assertEquals(0, get("coins"));
	}

	@Test
	public void resetChecksNothingToResetAndTheCoins() {
		// A fresh kingdom has nothing to reset in either mode. Later, with skill level 2 and only
		// 10 of the 20 coins needed, the partial reset is refused and the level stays 2.
		open(ResetPointsActivity.class);
		h.click("reset_points_full");
		assertEquals("There are no points to reset.", dialog("btn_right"));
		h.click("reset_points_partial");
		assertEquals("There are no skill points to reset.", dialog("btn_right"));
		h.back();
		set("coins", 10);
		set("skillLevels", new int[] { 0, 2, 0, 0, 0 });
		reload();
		open(ResetPointsActivity.class);
		h.click("reset_points_partial");
		// The confirmation's text is not checked; only the refusal that follows it is.
		dialog("btn_right");
		assertEquals("A reset costs 20 coins; you have 10.", dialog("btn_right"));
		assertEquals(2, ReflectionHelpers.<int[]> getField(p.kingdom, "skillLevels")[1]);
	}

	@Test
	public void aSkillIsUpgradedThenReloaded() {
		open(GeneralActivity.class);
		// One upgrade spends a special point (5 to 4), and the screen reloads the skill at level 1
		// with bonus 5; the general's slot label then shows 1.
		h.click("general_skill_slot_2");
		assertEquals("Level: 0", text("skill_value"));
		assertEquals("Special points: 5", text("skill_special_points"));
		h.click("upgrade_skill");
		assertEquals("Strategy is now level 1.", dialog("btn_right"));
		assertEquals("Level: 1", text("skill_value"));
		assertEquals("Bonus: 5", text("skill_bonus"));
		assertEquals("Special points: 4", text("skill_special_points"));
		h.back();
		assertEquals("1", text("general_level_2"));
		set("specialPoints", 0);
		h.click("general_skill_slot_0");
		h.click("upgrade_skill");
		assertEquals("No special points left.", dialog("btn_right"));
	}

	@Test
	public void theBagShowsTheSyncedTreasuresInThirtyCells() {
		// The two entries fill cells 0 and 1 of a grid that has 30 cells; cell 2 is empty, so its
		// icon is GONE. Cell 0 shows 3 in its index text and "Lv. 1" in its count text.
		bag().add(new int[] { 6, 3 });
		bag().add(new int[] { 96, 4 });
		reload();
		open(TreasureActivity.class);
		GridView grid = (GridView) h.find("treasure_gridview");
		assertEquals(30, grid.getAdapter().getCount());
		View cell = grid.getAdapter().getView(0, null, grid);
		assertEquals("3", ((TextView) cell.findViewById(R.id.slot_index_text)).getText().toString());
		assertEquals("Lv. 1", ((TextView) cell.findViewById(R.id.slot_treasure_count_text)).getText().toString());
		assertEquals(View.GONE, grid.getAdapter().getView(2, null, grid).findViewById(R.id.treasure_icon).getVisibility());
		// Picking cell 1 opens the details for id 96, which shows its count of 4.
		h.item("treasure_gridview", 1);
		assertTrue(h.top() instanceof TreausureDetailsActivity);
		assertEquals("In bag: 4", text("treasure_quantity"));
	}

	@Test
	public void aTreasureIsWornFromTheBagAndTakenOffFromTheGeneral() {
		// Wearing moves the one item 7 from the bag into worn slot 1. Taking it off returns it to
		// the bag and hides the slot's level label again.
		bag().add(new int[] { 7, 1 });
		reload();
		open(GeneralActivity.class);
		h.click("skill_icon_1");
		h.item("treasure_gridview", 0);
		h.click("treasure_upgrade");
		assertEquals("Done.", dialog("btn_right"));
		assertEquals(7, p.worn[1]);
		assertEquals(0, held(7));
		assertTrue(h.top() instanceof TreasureActivity);
		h.back();
		assertEquals(View.VISIBLE, h.find("skill_level_1").getVisibility());
		h.click("skill_icon_1");
		assertEquals(View.VISIBLE, h.find("treasure_takeoff_hint").getVisibility());
		h.click("confirm_toggle");
		assertEquals("Done.", dialog("btn_right"));
		assertEquals(0, p.worn[1]);
		assertEquals(1, held(7));
		assertEquals(View.INVISIBLE, h.find("skill_level_1").getVisibility());
	}

	@Test
	public void aBoxIsOpenedForCoinsAndATreasureIsUsedByCount() {
		// Opening the box costs 5 of the 20 coins and removes it. The bag still has two entries,
		// so the box added a new id next to 86.
		bag().add(new int[] { 97, 1 });
		bag().add(new int[] { 86, 3 });
		reload();
		open(TreasureActivity.class);
		h.item("treasure_gridview", 0);
		h.click("treasure_discard");
		assertEquals("Discard the silver box? Opening it costs 5 coins.", dialog("btn_left"));
		assertTrue(dialog("btn_right").startsWith("The box held "));
		assertEquals(15, get("coins"));
		assertEquals(0, held(97));
		assertEquals(2, bag().size());
		assertEquals(3, GameState.getFlags() & 3);

		// Using 2 of 3 leaves 1. Asking for 5 after that is refused, and the message gives the
		// allowed range as 1 to 1.
		h.item("treasure_gridview", 0);
		h.click("treasure_commit");
		h.type("et_content", "2");
		h.click("btn_left");
		assertEquals("Used 2 × Potion Lv.1.", dialog("btn_right"));
		assertEquals(1, held(86));
		h.item("treasure_gridview", 0);
		h.click("treasure_commit");
		h.type("et_content", "5");
		h.click("btn_left");
		assertEquals("You can use 1 to 1.", dialog("btn_right"));
	}

	@Test
	public void aTreasureIsBoughtWithinTheCoinsAndNeedsAFreeSlot() {
		// List item 10 is the amulet (id 6) at 2 coins each, so 3 cost 6 and coins fall from 20 to
		// 14.
		open(BuyTreasureActivity.class);
		h.item("treasure_list", 10);
		assertEquals(" Amulet Lv.1", text("treasure_name"));
		assertEquals("Total: 10", text("upgrade_total_label"));
		h.type("upgrade_quantity_input", "3");
		assertEquals("6", text("treasure_amount"));
		h.click("confirm_toggle");
		assertEquals("Bought 3 × Amulet Lv.1 for 6 coins.", dialog("btn_right"));
		assertEquals(3, held(6));
		assertEquals(14, get("coins"));

		// Fills the bag to 30 entries with ids counting up from 31, so the next purchase finds no
		// free slot.
		for (int id = 31; bag().size() < 30; id++) {
			bag().add(new int[] { id, 1 });
		}
		reload();
		open(BuyTreasureActivity.class);
		h.item("treasure_list", 11);
		h.type("upgrade_quantity_input", "1");
		h.click("confirm_toggle");
		assertEquals("There is no free treasure slot.", dialog("btn_right"));
		// The refusal closes the buy screen, and nothing is added.
		assertFalse(h.top() instanceof BuyTreasureActivity);
		assertEquals(0, held(7));
	}

	@Test
	public void enhanceShowsCostAndRateThenRaisesTheLevel() {
		// The 4 stones of id 96 make the first enhance sure. It spends all 4 and leaves one of id
		// 160001, and the next level needs 5 stones at 95%.
		bag().add(new int[] { 16, 1 });
		bag().add(new int[] { 96, 4 });
		reload();
		open(TreasureActivity.class);
		h.item("treasure_gridview", 0);
		h.click("treasure_enhance");
		assertTrue(h.top() instanceof TreasureEnhanceActivity);
		assertEquals("Stones needed: 4", text("next_enhance_safe_cost_text"));
		assertEquals("Success rate: 100%", text("next_enhance_safe_rate_value"));
		h.click("confirm_toggle");
		assertEquals("Use 4 safe stones?", dialog("btn_right"));
		assertEquals("Done.", dialog("btn_right"));
		assertEquals("Enhance level: 1", text("enhance_level"));
		assertEquals("Success rate: 95%", text("next_enhance_safe_rate_value"));
		assertEquals(1, held(160001));
		assertEquals(0, held(96));
		h.click("confirm_toggle");
		dialog("btn_right");
		// With 0 stones held the request is refused, and the item stays as it was.
		assertEquals("Not enough stones: 5 needed, 0 held.", dialog("btn_right"));
		assertEquals(1, held(160001));
	}

	@Test
	public void aRunningTaskIsSpedUpWithCoins() {
		CityAnswers.City c = CityAnswers.city(p);
		// The task's id is passed to the screen as a String extra named TaskID.
		CityAnswers.Task t = CityAnswers.addTask(p, c, 2, 0, 3000, 0, "Warehouse");
		SpeedUpTaskActivity s = (SpeedUpTaskActivity) h.start(new Intent(Kingdom.instance, SpeedUpTaskActivity.class)
				.putExtra("TaskID", String.valueOf(ReflectionHelpers.<Integer> getField(t, "id"))));
		s.getCoinGroup().check(268435458);
		// Speeding up takes coins from 20 to 16, leaves building 2 at level 2 and finishes the
		// screen.
		h.click("confirm_toggle");
		assertEquals("Done.", dialog("btn_right"));
		assertEquals(16, get("coins"));
		assertEquals(2, c.level(2));
		assertTrue(s.isFinishing());
	}
}
