/*
 * Tests the actions list and the battle screens as player "ada" against the test server. Each test
 * adds marches to her first city through BattleAnswers, opens the list with Host and then checks
 * the screen, the server's records and AttackService's data. enter() runs before each test, sets
 * the troops and loads the kingdom so that client and server agree. openBattle() is the shared way
 * into a battle that has already arrived. End times count from now, in seconds.
 */
package com.melrolio.kingdom.activity.action;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.melrolio.kingdom.StandInTest;
import com.melrolio.kingdom.contributor.AttackService;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.device.Host;
import com.melrolio.kingdom.model.AttackData;
import com.melrolio.kingdom.standin.BattleAnswers;
import com.melrolio.kingdom.standin.CityAnswers;
import com.melrolio.kingdom.standin.Player;

public class BattleTest extends StandInTest {
	private Player p;
	private CityAnswers.City city;
	/**
	 * JUnit builds a new instance for each test, so Host and now are fresh each time.
	 */
	private final Host h = new Host();
	/**
	 * Fixed when the instance is built; march end times are offsets from it in seconds.
	 */
	private final long now = System.currentTimeMillis() / 1000;

	@Before
	public void enter() {
		login("ada");
		p = server.world.players.get("ada");
		city = CityAnswers.city(p);
		// The city's first four troop counts become 40, 30, 20 and 30. The flags are cleared after
		// the load, so later flag checks see only what the test caused.
		System.arraycopy(new int[] { 40, 30, 20, 30 }, 0, city.troops, 0, 4);
		GameState.loadKingdomInfo();
		GameState.clearFlags(-1);
	}

	/**
	 * Reorders the arguments so the troop counts can come last as varargs.
	 */
	private BattleAnswers.Action march(int type, int x, int y, long end, int... troops) {
		return BattleAnswers.march(server.world, p, type, x, y, troops, end);
	}

	private void openList() {
		h.start(new Intent(RuntimeEnvironment.getApplication(), ActionsListActivity.class));
	}

	private String text(String id) {
		return ((TextView) h.find(id)).getText().toString();
	}

	/** Clicks the dialog's button and returns the dialog's message. */
	private String answer(String button) {
		// The message is read before the click, because the click closes the dialog.
		String message = text("tv_message");
		h.click(button);
		return message;
	}

	@Test
	public void actionListShowsMarchesAndRecallBringsTroopsHome() {
		BattleAnswers.Action attack = march(1, 50, 60, now + 600, 10, 0, 0, 0);
		march(11, 20, 21, now + 300, 0, 5, 0, 0);
		openList();
		ListView list = (ListView) h.find("listView");
		assertEquals(2, list.getCount());
		String screen = h.describe();
		assertTrue(screen, screen.contains("\"Attack march\"") && screen.contains("\"Send troops\""));
		assertTrue(screen, screen.contains("[" + city.x + "," + city.y + "] -> [50,60]"));
		// The march ends 600 s after now, so the countdown reads 0:09:5x once a few seconds have
		// gone.
		assertTrue(text("countdownView"), text("countdownView").matches("0:09:5\\d"));

		h.click("callbackbtn");
		assertTrue(answer("btn_right").startsWith("Recall these troops?"));
		assertEquals("Troops recalled.", answer("btn_right"));
		assertEquals(1, list.getCount());
		assertFalse(p.actions.contains(attack));
		// The recall brought the 10 troops home, leaving 40 in the first slot.
		assertEquals(40, city.troops[0]);
		assertTrue(h.describe().contains("\"Send troops\""));
	}

	@Test
	public void harvestEndsTheGatheringWithWhatItGathered() {
		// The march ended 600 s ago, so the list offers Harvest instead of a recall.
		march(6, 7, 8, now - 600, 12, 0, 0, 0);
		openList();
		assertEquals("Harvest", text("callbackbtn"));
		h.click("callbackbtn");
		assertEquals("Your troops harvested 120 food and came home.", answer("btn_right"));
		assertNull(h.top());
		assertTrue(p.actions.isEmpty());
		assertEquals(40, city.troops[0]);
		// 39 is bits 1, 2, 4 and 32, and all of them must be set after the harvest.
		assertEquals(39, GameState.getFlags() & 39);
	}

	/** Opens the battle of an attack march that has arrived at (50, 60). */
	private BattleAnswers.Battle openBattle() {
		// An end one second ago means the attack has arrived, so the list offers "Enter battle".
		BattleAnswers.Action a = march(1, 50, 60, now - 1, 10, 8, 6, 20);
		openList();
		assertEquals("Enter battle", text("callbackbtn"));
		h.click("callbackbtn");
		assertTrue(h.top() instanceof BattleActivity);
		return server.world.battles.get(a.id);
	}

	@Test
	public void battleShowsTheServersFieldAndAnOrderMovesAndFights() {
		BattleAnswers.Battle b = openBattle();
		AttackData d = AttackService.getAttackData();
		assertEquals("Round 1", text("text_round"));
		assertEquals(2, d.fighterType);
		assertEquals(1000, d.fieldLength);
		// The remaining time is checked against the battle's start plus 60.
		assertEquals(b.start + 60, d.remainingSeconds);
		assertArrayEquals(b.defender.counts, d.opponentTroopCounts);
		assertEquals(300, d.opponentPositions[1]);
		assertEquals(3, d.trapCount);
		assertEquals(100, d.trapY[2] - d.trapY[0]);
		assertEquals("20", ((TextView) h.find("btn_defend3").findViewById(com.melrolio.kingdom.R.id.value_txt))
				.getText().toString());
		// Drawing on a 400 × 400 bitmap checks that the field renders the fetched data without
		// throwing.
		h.find("battleView").draw(new android.graphics.Canvas(
				android.graphics.Bitmap.createBitmap(400, 400, android.graphics.Bitmap.Config.ARGB_8888)));

		int before = b.defender.counts[1];
		h.click("btn_defend3");
		assertTrue(h.top() instanceof CommandActivity);
		// The command screen opens with the middle direction and the slot's own target checked.
		assertTrue(((android.widget.RadioButton) h.find("direction_middle")).isChecked());
		assertTrue(((android.widget.RadioButton) h.find("target_3")).isChecked());
		h.click("direction_left");
		h.click("target_1");
		h.click("btn_confirm");
		assertTrue(h.top() instanceof BattleActivity);
		assertEquals(1, b.attacker.directions[3]);
		assertEquals(1, b.attacker.targets[3]);
		// The server records direction 1, target 1 and position 700, and the client's data matches
		// it after the order.
		assertEquals(700, b.attacker.positions[3]);
		assertTrue(b.defender.counts[1] < before);
		assertArrayEquals(b.defender.counts, d.opponentTroopCounts);
		assertArrayEquals(b.attacker.counts, d.selfTroopCounts);
		assertEquals(700, d.selfPositions[3]);
		assertEquals(1, d.directions[3]);
		assertEquals(String.valueOf(b.attacker.counts[3]),
				((TextView) h.find("btn_defend3").findViewById(com.melrolio.kingdom.R.id.value_txt)).getText()
						.toString());
	}

	@Test
	public void anOrderTheServerRefusesLeavesTheBattleAsItWas() {
		BattleAnswers.Battle b = openBattle();
		h.click("btn_defend0");
		h.click("btn_confirm");
		// A first order with the defaults records position 400 for slot 0.
		assertEquals(400, b.attacker.positions[0]);
		int requests = server.log.size();
		h.click("btn_defend0");
		h.click("target_2");
		h.click("btn_confirm");
		// The refused order sent one type-211 request, and target 0 and position 400 stay on both
		// server and client.
		assertEquals(requests + 1, server.log.size());
		assertEquals(211, server.log.get(requests).typeId);
		assertEquals(0, b.attacker.targets[0]);
		assertEquals(0, AttackService.getAttackData().targets[0]);
		assertEquals(400, AttackService.getAttackData().selfPositions[0]);
		assertTrue(h.top() instanceof BattleActivity);
	}

	@Test
	public void roundsEndOnTheServersClockAndTheScreenRefetches() {
		BattleAnswers.Battle b = openBattle();
		int requests = server.log.size();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		h.settle();
		// Thirty seconds pass inside the round without a request.
		assertEquals(requests, server.log.size());
		// Moving the start back 60 s ends the round on the server's clock, so the next tick makes
		// one type-210 fetch and shows round 2.
		b.start -= 60;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		h.settle();
		assertEquals(210, server.log.get(server.log.size() - 1).typeId);
		assertEquals(requests + 1, server.log.size());
		assertEquals("Round 2", text("text_round"));
	}

	@Test
	public void withdrawCostsCoinsEndsTheBattleAndClosesTheList() {
		BattleAnswers.Battle b = openBattle();
		h.click("btn_defend1");
		h.click("btn_withdraw");
		// btn_left confirms the withdraw offer, and the second dialog reports the recall.
		assertEquals("Withdraw from the battle for 5 coins? You have 20 coins.", answer("btn_left"));
		assertEquals("Troops recalled.", answer("btn_right"));
		assertNull(h.top());
		assertEquals(7, GameState.getFlags() & 7);
		GameState.loadKingdomInfo();
		// 20 coins less the 5-coin price leaves 15.
		assertEquals(15, GameState.getKingdom().coins);
		assertTrue(b.round() == 100 && p.actions.isEmpty());
		// The fourth slot is back to the 30 it held before the battle.
		assertEquals(30, city.troops[3]);
	}
}
