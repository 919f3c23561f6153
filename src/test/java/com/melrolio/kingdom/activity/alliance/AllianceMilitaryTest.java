/*
 * Exercises the alliance's military, mine, shop and market screens through Host, switching the
 * logged-in player with as(). The helpers found and join alliances through AllianceService before
 * any screen opens, so each screen starts from server data. The server's alliance and mine records
 * are then changed or read directly to set up and check each step. Dialogs are answered through
 * ok(), and mines are tapped by touch events on the map view.
 */
package com.melrolio.kingdom.activity.alliance;

import static org.junit.Assert.*;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melrolio.kingdom.StandInTest;
import com.melrolio.kingdom.contributor.AllianceService;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.LoginManager;
import com.melrolio.kingdom.contributor.TreasureHelper;
import com.melrolio.kingdom.device.Host;
import com.melrolio.kingdom.grid.GridPosition;
import com.melrolio.kingdom.standin.AllianceAnswers;
import com.melrolio.kingdom.standin.AllianceMilitaryAnswers;
import com.melrolio.kingdom.standin.CityAnswers;

/**
 * The alliance's barracks, mines and purchases as its leader uses them: he logs in, founds the
 * alliance and loads it as the alliance home does, then opens the screen its button opens.
 */
public class AllianceMilitaryTest extends StandInTest {
	private Host h;

	private void as(String name) {
		// login() registers the account if it is new; the explicit login with mode 0 follows, and
		// loading the kingdom info makes every later service call act as this player.
		login(name);
		LoginManager.login(name, "pw-" + name, 0);
		GameState.loadKingdomInfo();
	}

	/** The player founds the alliance, with 1000 wood, stone and iron and the food he donates; it is loaded as the home loads it. */
	private AllianceAnswers.Alliance found(String alliance, String leader) {
		as(leader);
		AllianceService.createAlliance(alliance);
		AllianceAnswers.Alliance a = AllianceAnswers.named(server.world, alliance);
		a.wood = a.stone = a.iron = 1000;
		assertEquals(0, AllianceService.donate(0, 0, 0, 400, 0, 0).code);
		AllianceService.loadAllianceInfo();
		return a;
	}

	/** The player asks to join, the leader takes him in, and he loads the alliance. */
	private void join(String alliance, String leader, String member) {
		// Each step runs as whoever logged in last, so the member asks, the leader sets role 3,
		// and the member logs back in before loading.
		as(member);
		AllianceService.joinAlliance(alliance);
		as(leader);
		AllianceService.setMemberRole(member, 3);
		as(member);
		AllianceService.loadAllianceInfo();
	}

	/** The player opens the alliance home, which loads the alliance, and taps one of its buttons. */
	private void open(String button) {
		h = new Host();
		h.start(new Intent(RuntimeEnvironment.getApplication(), AllianceActivity.class));
		h.click(button);
	}

	private String text(String id) {
		return ((TextView) h.find(id)).getText().toString();
	}

	private String screen() {
		return h.top().getClass().getSimpleName();
	}

	private String ok() {
		assertNotNull("no dialog", h.dialog());
		String message = text("tv_message");
		// A two-button dialog is answered with btn_left, a one-button dialog with btn_right.
		h.click(h.find("btn_left").isShown() ? "btn_left" : "btn_right");
		return message;
	}

	private void tapMine(int index) {
		MinesMapView map = (MinesMapView) h.find("mine_map_view");
		GridPosition g = map.minePositions.get(index);
		// SystemClock.sleep moves Robolectric's clock a second before each tap.
		SystemClock.sleep(1000);
		long t = SystemClock.uptimeMillis();
		// Down and up 50 ms apart at the mine's own grid coordinates make a tap on that mine.
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, g.x, g.y, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, g.x, g.y, 0));
		h.settle();
	}

	/** Sends troops from the mine screen's dispatch or reinforce button, through the troop picker. */
	private String send(String button, int infantry) {
		h.click(button);
		assertEquals("CitiesDispatchActivity", screen());
		h.type("dispatch_infantry_input", String.valueOf(infantry));
		h.click("confirm_toggle");
		return ok();
	}

	@Test
	public void barracksShowsTroopCountsAndTrainingCountdowns() {
		AllianceAnswers.Alliance wolves = found("Wolves", "bob");
		wolves.troops[0] = 5;
		wolves.troops[3] = 1;
		assertEquals(0, AllianceService.trainTroops(2, 4).code);
		open("militaryButton");
		// " ?" lets the label carry or drop the space after the colon.
		assertTrue(text("textInfantryTrainCount").matches("Troops: ?5"));
		assertTrue(text("textSiegeTrainCount").matches("Troops: ?1"));
		assertEquals("", text("textInfantryCountdown"));
		// trainTroops with type 2 shows in the cavalry row, with its four troops and a countdown
		// under twenty seconds.
		assertTrue(text("textCavalryCountdown").matches("Training: ?4, 0:00:1\\d"));
		assertEquals("Speed up", text("leftBtnCavalry"));
	}

	@Test
	public void trainingTakesAtMostWhatTheStockPaysFor() {
		AllianceAnswers.Alliance wolves = found("Wolves", "bob");
		open("militaryButton");
		h.click("leftBtnInfantry");
		assertEquals("AllianceTrainActivity", screen());
		assertEquals(" 50", text("barrack_cost_wood"));
		assertEquals("Max: 10", text("barracks_max_amount"));
		// 999 is cut to the shown maximum of 10; 10 × 50 wood takes 500 from the 1000 stocked.
		h.type("amountEditText", "999");
		h.click("confirm_toggle");
		assertEquals("Training started.", ok());
		assertEquals("AllianceMilitaryActivity", screen());
		assertTrue(text("textInfantryCountdown").matches("Training: ?10, 0:00:\\d\\d"));
		assertEquals(500, wolves.wood);
	}

	@Test
	public void speedUpPaysCoinsAndFinishesTheTask() {
		AllianceAnswers.Alliance wolves = found("Wolves", "bob");
		assertEquals(0, AllianceService.trainTroops(2, 3).code);
		wolves.coins = 4;
		open("militaryButton");
		h.click("leftBtnCavalry");
		assertEquals("AllianceSpeedUpTaskActivity", screen());
		assertEquals("Pay 4 coins", text("coin_count"));
		((RadioGroup) h.find("options")).check(16777221);
		h.click("confirm_toggle");
		// With the option checked the speed-up costs 5 coins, as the drop from 5 to 0 shows, so 4
		// coins are refused and the screen stays.
		assertEquals("Not enough alliance coins.", ok());
		assertEquals("AllianceSpeedUpTaskActivity", screen());
		wolves.coins = 5;
		h.click("confirm_toggle");
		assertEquals("Task sped up.", ok());
		assertEquals("AllianceMilitaryActivity", screen());
		assertTrue(text("textCavalryTrainCount").matches("Troops: ?3"));
		assertEquals("", text("textCavalryCountdown"));
		assertEquals(0, wolves.coins);
	}

	@Test
	public void minesMapTakesAMineAndItsLogShows() {
		AllianceAnswers.Alliance wolves = found("Wolves", "bob");
		wolves.troops[0] = 20;
		open("minesButton");
		assertEquals(6, ((MinesMapView) h.find("mine_map_view")).minePositions.size());
		tapMine(0);
		assertEquals("Mine: Copper Hill", text("mines_detail_text_mines_name"));
		assertEquals("Owner: ", text("mines_detail_text_owner"));
		assertTrue(h.find("mines_detail_action_dispatch").isShown());
		assertFalse(h.find("mines_detail_action_recall").isShown());
		// Eight of the 20 infantry go to the unowned mine, which then shows Wolves as owner and a
		// recall button.
		assertEquals("Troops sent to the mine.", send("mines_detail_action_dispatch", 8));
		assertEquals("MinesMapActivity", screen());
		tapMine(0);
		assertEquals("Owner: Wolves", text("mines_detail_text_owner"));
		assertEquals("8", text("mines_detail_total_infantry"));
		assertTrue(h.find("mines_detail_action_recall").isShown());
		h.click("mines_detail_action_log");
		ListView log = (ListView) h.find("log_list");
		assertEquals(1, log.getCount());
		AllianceMineLogListItemView row = (AllianceMineLogListItemView) log.getAdapter().getView(0, null, log);
		// The log's one row names the taking alliance and all four troop counts.
		assertEquals("Wolves took the mine with 8 infantry, 0 cavalry, 0 archers and 0 catapults.", row.titleText.getText().toString());
	}

	@Test
	public void mineActionsReinforceRecallAndGiveUp() {
		AllianceAnswers.Alliance wolves = found("Wolves", "bob");
		wolves.troops[0] = 20;
		assertEquals(0, AllianceService.dispatchToMine(1, 8, 0, 0, 0).code);
		open("minesButton");
		tapMine(0);
		// 20 less the 8 already sent leaves 12, so a request for 30 moves only 12 and the garrison
		// reaches 20.
		assertEquals("Reinforcements sent to the mine.", send("mines_detail_action_reinforce", 30));
		AllianceMilitaryAnswers.Mine mine = server.world.mines.get(0);
		assertEquals(20, mine.garrison[0]);
		tapMine(0);
		int cityInfantry = CityAnswers.city(server.world.players.get("bob")).troops[0];
		assertEquals("Reinforcements sent to an alliance member.", send("mines_detail_action_reinforce_other", 5));
		// Five of the garrison go to bob's city, so the recall returns the remaining 15 to the
		// alliance.
		assertEquals(cityInfantry + 5, CityAnswers.city(server.world.players.get("bob")).troops[0]);
		tapMine(0);
		h.click("mines_detail_action_recall");
		assertEquals("Recall your troops from this mine?", ok());
		assertEquals("Troops recalled from the mine.", ok());
		assertEquals("MinesMapActivity", screen());
		assertEquals(15, wolves.troops[0]);
		tapMine(0);
		h.click("mines_detail_action_give_up");
		assertEquals("The mine was given up.", ok());
		assertNull(mine.owner);
	}

	@Test
	public void membersOnlyLookAndAnotherAlliancesMineIsRefused() {
		AllianceAnswers.Alliance bears = found("Bears", "ann");
		bears.troops[1] = 4;
		assertEquals(0, AllianceService.dispatchToMine(2, 0, 4, 0, 0).code);
		AllianceAnswers.Alliance wolves = found("Wolves", "bob");
		wolves.troops[0] = 9;
		join("Wolves", "bob", "cid");
		h = new Host();
		h.start(new Intent(RuntimeEnvironment.getApplication(), AllianceActivity.class));
		// Member cid (role 3) does not see the military button and may only look at mines and
		// their logs.
		assertFalse(h.find("militaryButton").isShown());
		h.click("minesButton");
		tapMine(1);
		assertEquals("Owner: Bears", text("mines_detail_text_owner"));
		assertFalse(h.find("mines_detail_action_dispatch").isShown());
		assertFalse(h.find("mines_detail_action_give_up").isShown());
		assertTrue(h.find("mines_detail_action_log").isShown());
		as("bob");
		open("minesButton");
		tapMine(1);
		// The dispatch is refused, and the alliance keeps its 9 infantry.
		assertEquals("The mine belongs to another alliance.", send("mines_detail_action_dispatch", 9));
		assertEquals(9, wolves.troops[0]);
	}

	@Test
	public void buyResourcesAndGoldWithAllianceCoins() {
		AllianceAnswers.Alliance wolves = found("Wolves", "bob");
		wolves.wood = 0;
		wolves.coins = 3;
		open("buy_resource");
		assertEquals("Price: 20000", text("priceText"));
		h.type("quantityEdit", "5000");
		h.click("confirm_toggle");
		assertEquals("Bought 20000.", ok());
		assertEquals(20000, wolves.wood);
		h.click("buy_resource");
		h.item("productsList", 4);
		assertEquals("Price: 4000", text("priceText"));
		h.type("quantityEdit", "4000");
		assertEquals("2", text("descriptionText"));
		h.click("confirm_toggle");
		assertEquals("Bought 4000.", ok());
		assertEquals(4000, wolves.gold);
		// The two purchases spend all 3 alliance coins.
		assertEquals(0, wolves.coins);
		assertEquals("AllianceActivity", screen());
		assertEquals("0", text("stat_coin"));
	}

	@Test
	public void allianceMarketBuysListedWood() {
		as("sam");
		// Sam lists 300 wood at a price factor of 1.5, the market's only offer.
		TreasureHelper.fetchSellPrice(1001, 300, 1.5);
		AllianceAnswers.Alliance wolves = found("Wolves", "bob");
		wolves.gold = 1000;
		open("market_buy");
		ListView goods = (ListView) h.find("goods_list");
		assertEquals(1, goods.getCount());
		// The row's buy button is found by name through getIdentifier and clicked directly;
		// settle() then lets the confirm screen open.
		goods.getAdapter().getView(0, null, goods).findViewById(h.top().getResources()
				.getIdentifier("market_buy_button", "id", h.top().getPackageName())).performClick();
		h.settle();
		assertEquals("MarketBuyConfirmActivity", screen());
		h.click("ok");
		assertEquals("Done.", ok());
		assertEquals(0, ((ListView) h.find("goods_list")).getCount());
		assertEquals(1300, wolves.wood);
		// The alliance gains the 300 wood (1000 + 300) and pays 300 × 1.5 = 450 gold (1000 − 450 =
		// 550).
		assertEquals(550, wolves.gold);
	}
}
