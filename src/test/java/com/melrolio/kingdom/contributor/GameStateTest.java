/*
 * Checks that GameState and the services load what the server holds for a logged-in player:
 * kingdom, city, task queue, refresh flags, signals, world state and gift status. Each test logs
 * in and shapes the player's records through CityAnswers or server.world. It then calls the
 * loaders directly and compares fields, where a code of 0 means success. The static refresh flags
 * are cleared first so none carry over from an earlier test.
 */
package com.melrolio.kingdom.contributor;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import com.melrolio.kingdom.StandInTest;
import com.melrolio.kingdom.contributor.api.response.DetailResponse;
import com.melrolio.kingdom.model.BuildTask;
import com.melrolio.kingdom.model.CityItem;
import com.melrolio.kingdom.standin.CityAnswers;
import com.melrolio.kingdom.standin.Player;

public class GameStateTest extends StandInTest {

	@Before
	public void noReloadsOwed() {
		// -1 has every bit set, so every flag is cleared.
		GameState.clearFlags(-1);
	}

	@Test
	public void newAccountKingdomCityAndTaskQueueLoadIntoGameState() {
		login("ada");
		Player p = server.world.players.get("ada");
		CityAnswers.City home = CityAnswers.city(p);
		// Queues a 600-second Barracks task at index 5 of the home city, the same index later read
		// through getStructure and getBuildingTask.
		CityAnswers.addTask(p, home, 5, 0, 600, 1, "Barracks");

		assertEquals(0, GameState.loadKingdomInfo().code);
		assertEquals("ada", GameState.getKingdom().name);
		assertEquals(p.uid, GameState.getKingdom().id);
		assertEquals(20, GameState.getKingdom().coins);
		// Server time must be within five seconds of the local clock.
		assertTrue(Math.abs(GameState.getServerTime() - System.currentTimeMillis()) < 5000);
		CityItem city = GameState.getCity();
		assertEquals("ada's city", city.name);
		assertEquals(home.x, city.positionX);
		assertEquals(home.id, GameState.defaultCityId);

		assertEquals(0, GameState.loadCity(GameState.defaultKingdomId, GameState.defaultCityId).code);
		// loadCity updates the same CityItem object instead of replacing it.
		assertSame(city, GameState.getCity());
		assertEquals(home.resourceLimit(), city.resourceLimit);
		assertEquals(home.rates()[1], city.woodProduction);
		assertEquals(1, city.getStructure(5).level);
		assertEquals(home.wood, city.baseWood);

		assertEquals(0, GameState.loadTaskQueue().code);
		BuildTask task = GameState.getInstance().getBuildingTask(5);
		assertEquals("Barracks", task.name);
		// finishTime is in seconds, so the local clock is divided by 1000; it must lie 600 seconds
		// ahead, give or take 5.
		assertEquals(600, task.finishTime - System.currentTimeMillis() / 1000, 5);
	}

	@Test
	public void refreshRequestsStayRecordedUntilTheirLoadSucceeds() {
		login("bo");
		// Flag bits combine: requesting 5 (bits 1 and 4) and sending 2 gives 7.
		GameState.requestRefresh(5);
		GameState.sendAction(2);
		assertEquals(7, GameState.getFlags());

		GameState.loadKingdomInfo();
		// A successful kingdom load clears bit 1, leaving 6.
		assertEquals(6, GameState.getFlags());
		// Loading a city id the server lacks fails and clears nothing.
		assertNotEquals(0, GameState.loadCity(GameState.defaultKingdomId, 99).code);
		GameState.loadTaskQueue();
		// The task queue load clears 4, leaving 2, which only the successful city load below
		// clears.
		assertEquals(2, GameState.getFlags());
		GameState.loadCity(GameState.defaultKingdomId, GameState.defaultCityId);
		assertEquals(0, GameState.getFlags());
	}

	@Test
	public void signalsComeOneAtATimeWithTheMaintenanceWindow() {
		login("cy");
		Player p = server.world.players.get("cy");
		CityAnswers.kingdom(p);
		CityAnswers.signal(p, 998, "");
		server.world.maintenanceStart = 7200000L;
		server.world.maintenanceEnd = 9000000L;

		// Signals come oldest first: the welcome with code 1000 and one more pending, then 998
		// with none. The maintenance window comes back with the first.
		DetailResponse s = GameState.querySignal(1);
		assertEquals(1000, s.getCode());
		assertEquals("Welcome to your kingdom, cy!", s.getMessage());
		assertEquals(1, s.getPendingCount());
		assertEquals(7200000L, s.getStartTime());
		assertEquals(9000000L, s.getEndTime());
		s = GameState.querySignal(0);
		assertEquals(998, s.getCode());
		assertEquals(0, s.getPendingCount());
		// An empty queue answers code 0.
		assertEquals(0, GameState.querySignal(0).getCode());
	}

	@Test
	public void worldStateFillsThePlayerAndTheGiftStatusFollowsTheLastGift() {
		login("eve");
		// fay, logged in last, is the current player whose kingdom is changed below.
		login("fay");
		assertEquals(0, BuildingService.fetchWorldState().code);
		assertTrue(BuildingService.isInitialized());
		assertEquals(2, GameState.getPlayer().worldState);
		assertEquals(1, GameState.getPlayer().serverId);
		assertEquals(10, GameState.getPlayer().unassigned);

		assertEquals(0, ContributorService.fetchCityStatus().code);
		// needGetGift stays true until the kingdom's giftTakenAt is set and the status is fetched
		// again.
		assertTrue(ContributorService.getClientSettings().needGetGift());
		CityAnswers.kingdom(server.world.players.get("fay")).giftTakenAt = System.currentTimeMillis();
		ContributorService.fetchCityStatus();
		assertFalse(ContributorService.getClientSettings().needGetGift());
	}
}
