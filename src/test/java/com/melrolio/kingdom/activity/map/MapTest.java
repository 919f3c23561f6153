/*
 * Drives the city list, the transport and dispatch pickers, the fort and oasis lists, the map view
 * and its spot actions through a Host against the server world from StandInTest, then checks both
 * the screens and the world's records. Every test calls play first: it seeds a second player's
 * kingdom and the logged-in player's home city, then loads kingdom and city state into GameState.
 * After any direct change to the world a test calls reload again. The helpers find free spots
 * beside home, press list-row buttons, read and dismiss dialogs and build touch events for the
 * map. The map is treated as seven cells across, with its centre cell at column 3, row 3.
 */
package com.melrolio.kingdom.activity.map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.StandInTest;
import com.melrolio.kingdom.activity.cities.CitiesActivty;
import com.melrolio.kingdom.activity.cities.CitiesDispatchActivity;
import com.melrolio.kingdom.activity.cities.CitiesTransportActivity;
import com.melrolio.kingdom.activity.letter.WriteMailActivity;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.KingdomRequests;
import com.melrolio.kingdom.contributor.MapQuery;
import com.melrolio.kingdom.device.Host;
import com.melrolio.kingdom.standin.BattleAnswers;
import com.melrolio.kingdom.standin.CityAnswers;
import com.melrolio.kingdom.standin.MapAnswers;
import com.melrolio.kingdom.standin.Player;

public class MapTest extends StandInTest {
	/**
	 * Each play call makes a new Host, so every helper that uses it needs play to have run first.
	 */
	private Host h;
	private Player me;
	/**
	 * The logged-in player's first city; tests change its troops and then read its wood, iron,
	 * troops and position after actions.
	 */
	private CityAnswers.City home;

	/** Logs in as ann with these troops at home and loads the kingdom as the city hub does. */
	private void play(int... troops) {
		// The other player logs in and gets a kingdom first, so a foreign city exists on the map;
		// the later login decides whose session the client keeps.
		login("bob");
		CityAnswers.kingdom(server.world.players.get("bob"));
		login("ann");
		me = server.world.players.get("ann");
		home = CityAnswers.city(me);
		// Only the first troops.length slots are overwritten, so play() with no arguments keeps
		// the city's own troop counts.
		System.arraycopy(troops, 0, home.troops, 0, troops.length);
		// City index 0 is selected before reloading, so the city load that follows reads the home
		// city.
		GameState.selectCity(0);
		reload();
		h = new Host();
	}

	/**
	 * Loads kingdom info first and then the city given by GameState's default kingdom and city
	 * ids; tests call it after changing the world so that screens read fresh state.
	 */
	private void reload() {
		GameState.loadKingdomInfo();
		GameState.loadCity(GameState.defaultKingdomId, GameState.defaultCityId);
	}

	private Activity start(Class<?> screen) {
		return h.start(new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	/** The nearest free spot right of home: open land (0) or a field (any other). */
	private int[] free(boolean field, int after) {
		// The scan has no upper bound: it walks right along home's row from home.x + after until a
		// matching cell turns up. For example, free(false, 2) tries home.x+2, then home.x+3, and
		// so on.
		for (int x = home.x + after;; x++) {
			// Comparing (terrain != 0) with field selects open land when field is false and any
			// non-zero terrain when it is true.
			if ((MapAnswers.terrain(x, home.y) != 0) == field) {
				return new int[] { x, home.y };
			}
		}
	}

	private void rowButton(int position, int button) {
		ListView list = (ListView) h.find("cities_list_view");
		// The row view is built straight from the adapter, so the row needs no layout or on-screen
		// position before its button is clicked.
		list.getAdapter().getView(position, null, list).findViewById(button).performClick();
		h.settle();
	}

	private String message() {
		return ((TextView) h.dialog().findViewById(R.id.tv_message)).getText().toString();
	}

	/** Reads the dialog's message and presses its OK (a question's left button, else the only one). */
	private String ok() {
		String m = message();
		// A visible left button means a two-button question whose left button confirms; otherwise
		// the right button is the only one.
		View left = h.dialog().findViewById(R.id.btn_left);
		(left.getVisibility() == View.VISIBLE ? left : h.dialog().findViewById(R.id.btn_right)).performClick();
		h.settle();
		return m;
	}

	private String text(String id) {
		return ((TextView) h.find(id)).getText().toString();
	}

	private MapActivity map() {
		return (MapActivity) h.top();
	}

	private void touch(float[]... moves) {
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < moves.length; i++) {
			// The first event is DOWN, the last is UP and any in between are MOVE, each 10 ms
			// apart; a tap is two events at the same point, so it is a DOWN followed by an UP.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == moves.length - 1 ? MotionEvent.ACTION_UP
					: MotionEvent.ACTION_MOVE;
			map().mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, action, moves[i][0], moves[i][1], 0));
		}
		h.settle();
	}

	private void tap(int column, int row) {
		// Cells are width/7 wide, and a tap lands at the centre of its cell, (c + 0.5) * f; at 700
		// px wide, tap(4, 2) hits (450, 250).
		float f = map().mapView.getWidth() / 7f;
		touch(new float[] { (column + .5f) * f, (row + .5f) * f }, new float[] { (column + .5f) * f, (row + .5f) * f });
	}

	/** Centres the map on the spot, taps it and opens its actions. */
	private void enter(int x, int y) {
		map().centerOn(x, y);
		h.settle();
		// After centerOn the spot sits in the middle cell, (3, 3), so tapping there selects it.
		tap(3, 3);
		h.click("enter_city");
	}

	private BattleAnswers.Action lastAction() {
		// Returns the newest queued action and throws if the player has none.
		return me.actions.get(me.actions.size() - 1);
	}

	@Test
	public void cityListTransportsSendsTroopsAndSwitchesCity() {
		play(10, 0, 0, 0);
		int[] spot = free(false, 2);
		// Founds a second city named Harbor on open land to the right of home; the test requires
		// result code 0.
		assertEquals(0, MapQuery.fetchCellByName(spot[0], spot[1], "Harbor").code);
		reload();
		CityAnswers.City harbor = MapAnswers.cityOf(me, spot[0], spot[1]);
		assertTrue(start(CitiesActivty.class) instanceof com.melrolio.kingdom.activity.cities.CitiesListActivity);
		assertEquals(View.VISIBLE, h.find("cities_item_current_city").getVisibility());

		// Row 1 is the newly founded city, and its second button opens transport to it.
		rowButton(1, R.id.cities_item_second_button);
		h.type("transport_wood_input", "100");
		h.click("confirm_toggle");
		assertEquals("Done.", ok());
		// Sending 100 wood takes home from 500 to 400 and Harbor to 600.
		assertEquals(400, home.wood);
		assertEquals(600, harbor.wood);

		start(CitiesActivty.class);
		rowButton(1, R.id.cities_item_third_button);
		h.type("dispatch_infantry_input", "3");
		h.click("confirm_toggle");
		assertEquals("Reinforcements are on their way.", ok());
		// Dispatching 3 of the 10 infantry leaves 7 at home.
		assertEquals(7, home.troops[0]);
		assertEquals(11, lastAction().type);
		assertEquals(3, lastAction().troops[0]);
		assertEquals(harbor.x, lastAction().toX);

		start(CitiesActivty.class);
		rowButton(1, R.id.cities_item_first_button);
		assertEquals("Harbor", GameState.getCity().name);
		// Switching city closes every screen, so no activity is left on top.
		assertNull(h.top());
	}

	@Test
	public void pickersKeepBarsAndFieldsInStepWithinWhatTheCityHas() {
		play(5, 0, 0, 0);
		start(CitiesTransportActivity.class);
		// The home city holds 500 wood. Typing 9999 clamps the bar to 500 but disables confirm. At
		// 60 the summary shows capacity 160 with 100 free, and exactly 160 is still accepted.
		assertEquals("500", text("cities_item_population_or_transport_wood_stock"));
		h.type("transport_wood_input", "9999");
		assertEquals(500, ((SeekBar) h.find("transport_wood_seekbar")).getProgress());
		assertFalse(h.find("confirm_toggle").isEnabled());
		h.type("transport_wood_input", "60");
		assertEquals("Cities: 1, capacity: 160, free: 100", text("transport_summary"));
		assertTrue(h.find("confirm_toggle").isEnabled());
		h.type("transport_wood_input", "160");
		assertTrue(h.find("confirm_toggle").isEnabled());

		// Type 0 with no max extra takes the infantry limit, 5, from the home city's troops.
		Activity d = h.start(new Intent(RuntimeEnvironment.getApplication(), CitiesDispatchActivity.class)
				.putExtra("activity_type", 0));
		assertEquals("5", text("dispatch_infantry_max"));
		h.click("confirm_toggle");
		assertEquals("Choose at least one unit.", ok());
		h.type("dispatch_infantry_input", "9");
		assertEquals(5, ((SeekBar) h.find("dispatch_infantry_seekbar")).getProgress());
		h.click("confirm_toggle");
		// This picker hands its choice back as a result intent instead of sending troops itself.
		assertEquals(5, shadowOf(d).getResultIntent().getIntExtra("infantry_quantity", 0));

		h.start(new Intent(RuntimeEnvironment.getApplication(), CitiesDispatchActivity.class)
				.putExtra("activity_type", 4).putExtra("cavalry_max_quantity", 7));
		h.click("dispatch_cavalry_max_button");
		assertEquals("7", text("dispatch_cavalry_input"));
		// With type 4 and a cavalry max of 7, the infantry bar is capped at 0.
		assertEquals(0, ((SeekBar) h.find("dispatch_infantry_seekbar")).getMax());
	}

	@Test
	public void fortAndOasisListsReturnTroopsAndAbandon() {
		play(10, 0, 0, 0);
		// The oasis search starts one cell past the fort, so the two cells always differ.
		int[] fort = free(true, 2), oasis = free(true, fort[0] - home.x + 1);
		assertEquals(0, KingdomRequests.fetchFortifyRequest(fort[0], fort[1], 4, 0, 0, 0).code);
		assertEquals(0, KingdomRequests.fetchRecruitRequest(oasis[0], oasis[1]).code);
		reload();

		start(CitiesActivty.class);
		h.click("fortified");
		assertTrue(text("fortified_item_position").endsWith("[" + fort[0] + "," + fort[1] + "]"));
		assertEquals("4", text("cities_item_crop_or_fortified_troops"));
		rowButton(0, R.id.fortified_item_reinforce_button);
		assertEquals("Done.", ok());
		// Returning the fort's troops brings home back to 10 infantry without queuing any action.
		assertEquals(10, home.troops[0]);
		assertTrue(me.actions.isEmpty());

		start(CitiesActivty.class);
		h.click("oasis");
		assertTrue(text("fortified_item_position").endsWith("[" + oasis[0] + "," + oasis[1] + "]"));
		rowButton(0, R.id.fortified_item_recall_button);
		// Abandoning shows two dialogs in turn: the question, then the result.
		assertEquals("Abandon this oasis?", ok());
		assertEquals("Done.", ok());
		assertTrue(me.oases.isEmpty());
		// Both the world and GameState's oasis list end up empty, so the list screen updates
		// client state too.
		assertTrue(GameState.getInstance().getOases().isEmpty());
	}

	@Test
	public void mapShowsTheGridAroundTheCityAndMovesByTapAndDrag() {
		play();
		start(MapActivity.class);
		assertEquals(home.x, map().centreItem.getPositionX());
		assertEquals(1, map().centreItem.getCamp());
		assertEquals("Name: ann", text("cll_name"));
		// Column 4, row 2 is one cell right of and one cell above the centre (3, 3), hence
		// [home.x+1, home.y-1].
		tap(4, 2);
		assertEquals("Position: [" + (home.x + 1) + "," + (home.y - 1) + "]", text("cll_coords"));

		// A 40 px drag to the left over five events is expected to move the centre three cells in
		// x and leave y unchanged.
		touch(new float[] { 100, 150 }, new float[] { 90, 150 }, new float[] { 80, 150 }, new float[] { 70, 150 },
				new float[] { 60, 150 });
		assertEquals(home.x + 3, map().centreItem.getPositionX());
		assertEquals(home.y, map().centreItem.getPositionY());
	}

	@Test
	public void locateFormTakesCoordinatesOrANameAndRejectsBadInput() {
		play();
		start(MapActivity.class);
		h.click("query_coord");
		h.type("locateX", "ab");
		h.type("locateY", "5");
		// A non-numeric X and then a Y of 601 both bring up the same notice; a Y of 200 is then
		// accepted.
		h.click("confirm_toggle");
		assertEquals("Please enter valid coordinates.", ok());
		h.type("locateX", "300");
		h.type("locateY", "601");
		h.click("confirm_toggle");
		assertEquals("Please enter valid coordinates.", ok());
		h.type("locateY", "200");
		h.click("confirm_toggle");
		assertEquals(300, map().centreItem.getPositionX());
		assertEquals(200, map().centreItem.getPositionY());

		h.click("query_coord");
		// The callno field takes a player name and centres the map on that player's city.
		h.type("callno", "bob");
		h.click("confirm_toggle");
		CityAnswers.City bobs = CityAnswers.city(server.world.players.get("bob"));
		assertEquals(bobs.x, map().centreItem.getPositionX());
		assertEquals("bob", map().centreItem.getKingdomName());
	}

	@Test
	public void favoritesAreAddedPickedForTheMapAndDeleted() {
		play();
		start(MapActivity.class);
		h.click("favorite_list");
		h.click("addbutton");
		h.type("textX", "120");
		h.type("textY", "130");
		h.type("textDescription", "Lake");
		h.click("confirm_toggle");
		// Saving returns to the favourite list, where the new entry is row 0.
		assertTrue(h.top() instanceof MapFavoriteListActivity);
		h.item("listview", 0);
		assertEquals("Lake", text("titleTextView"));
		h.click("selectbutton");
		assertEquals(120, map().centreItem.getPositionX());
		assertEquals(130, map().centreItem.getPositionY());

		h.click("favorite_list");
		h.item("listview", 0);
		h.click("deletebutton");
		assertEquals("Delete this favorite spot?", ok());
		assertEquals(0, ((ListView) h.find("listview")).getCount());
	}

	@Test
	public void spotActionsOnAnotherKingdomReinforceRecruitAndMail() {
		// Six home infantry, of which 2 go to the other kingdom's city.
		play(6, 0, 0, 0);
		CityAnswers.City bobs = CityAnswers.city(server.world.players.get("bob"));
		start(MapActivity.class);
		enter(bobs.x, bobs.y);
		h.click("reinforce");
		h.type("dispatch_infantry_input", "2");
		h.click("confirm_toggle");
		assertEquals("Reinforcements are on their way.", ok());
		assertTrue(h.top() instanceof MapActivity);
		assertEquals(11, lastAction().type);
		assertEquals(bobs.x, lastAction().toX);
		assertEquals(2, lastAction().troops[0]);

		enter(bobs.x, bobs.y);
		h.click("recruit");
		// Recruiting another kingdom's city is refused and lowers its loyalty.
		assertEquals(bobs.name + " will not join your kingdom; its loyalty falls to 80.", ok());
		h.click("mail");
		assertTrue(h.top() instanceof WriteMailActivity);
		assertEquals("bob", h.top().getIntent().getStringExtra("receiver"));
	}

	@Test
	public void spotActionsOnFieldsDispatchAbandonRecruitScoutAndAttack() {
		play(6, 0, 0, 0);
		int[] field = free(true, 2);
		start(MapActivity.class);
		// Dispatching 3 of 6 leaves 3 at home. Abandoning with 1 ends with home at 4 and a new
		// action carrying 2.
		enter(field[0], field[1]);
		h.click("dispatch");
		h.type("dispatch_infantry_input", "3");
		h.click("confirm_toggle");
		assertEquals("Done.", ok());
		assertEquals(3, lastAction().troops[0]);

		enter(field[0], field[1]);
		h.click("abandon");
		h.type("dispatch_infantry_input", "1");
		h.click("confirm_toggle");
		assertEquals("Done.", ok());
		assertEquals(2, lastAction().troops[0]);
		assertEquals(4, home.troops[0]);

		enter(field[0], field[1]);
		h.click("recruit");
		assertEquals("Done.", ok());
		// Recruiting turns the field into the player's own oasis, shown as camp 1.
		assertEquals(1, map().centreItem.getCamp());
		assertEquals(field[0], me.oases.get(0).x);

		enter(field[0], field[1]);
		h.click("scout");
		assertEquals("Done.", ok());
		assertEquals(7, lastAction().type);
		enter(field[0], field[1]);
		h.click("attack");
		assertEquals("Done.", ok());
		assertEquals(1, lastAction().type);
		// The attack sends all 4 infantry left at home.
		assertEquals(4, lastAction().troops[0]);
	}

	@Test
	public void openLandMovesTheCityAndFoundsANamedCity() {
		play();
		int[] land = free(false, 2), other = free(false, land[0] - home.x + 1);
		start(MapActivity.class);
		enter(land[0], land[1]);
		h.click("demolish");
		assertEquals(String.valueOf(land[0]), text("movecity_moveto_x"));
		// An empty X is reported as 0 in the rejection message.
		h.type("movecity_moveto_x", "");
		h.click("confirm_toggle");
		assertEquals("Position [0," + land[1] + "] is not valid.", ok());
		h.type("movecity_moveto_x", String.valueOf(land[0]));
		h.click("confirm_toggle");
		// Moving costs coins, so a priced question comes before the result dialog.
		assertTrue(message().contains("for 20 coins"));
		ok();
		assertEquals("Request sent.", ok());
		assertEquals(land[0], home.x);
		assertEquals(2, map().centreItem.getCityType());
		assertEquals("ann's city", map().centreItem.getCityTitle());

		// The other open cell lies one cell beyond the new home position.
		enter(other[0], other[1]);
		h.click("rename");
		// The overlong name brings up one dialog and leaves the spot screen open without sending
		// anything.
		h.type("create_city_name", "A name far too long");
		h.click("confirm_toggle");
		ok();
		assertTrue(h.top() instanceof EnterCityActivity);
		h.click("rename");
		h.type("create_city_name", "Port$");
		h.click("confirm_toggle");
		assertEquals("The name must not contain $ or #.", ok());
		// Spaces around the name are trimmed, so the title reads Harbor.
		h.type("create_city_name", " Harbor ");
		h.click("confirm_toggle");
		assertEquals("Request sent.", ok());
		assertEquals(3, map().centreItem.getCityType());
		assertEquals("Harbor", map().centreItem.getCityTitle());
	}

	@Test
	public void ownCapitalSeenFromAnotherCityTakesGoodsAndTroopsOrOpens() {
		play();
		int[] spot = free(false, 2);
		MapQuery.fetchCellByName(spot[0], spot[1], "Harbor");
		// Index 1 of troops is the count the cavalry picker offers; Harbor gets 4.
		MapAnswers.cityOf(me, spot[0], spot[1]).troops[1] = 4;
		reload();
		// Selecting the second city makes the home capital appear as another own city on the map.
		GameState.selectCity(1);
		reload();
		start(MapActivity.class);
		enter(home.x, home.y);
		h.click("open_granary");
		h.type("transport_iron_input", "50");
		h.click("confirm_toggle");
		assertEquals("Done.", ok());
		// Fifty iron moves to the capital, taking it from 500 to 550.
		assertEquals(550, home.iron);

		enter(home.x, home.y);
		h.click("send_troops");
		h.type("dispatch_cavalry_input", "4");
		h.click("confirm_toggle");
		assertEquals("Reinforcements are on their way.", ok());
		assertEquals(home.x, lastAction().toX);
		assertEquals(4, lastAction().troops[1]);

		enter(home.x, home.y);
		// This button switches back to the home city and closes every screen.
		h.click("remove_favorite");
		assertEquals(home.id, GameState.getCity().id);
		assertNull(h.top());
	}
}
