/*
 * Tests the ranking screen's paging and tabs, and the kingdom task list with its details, rename
 * and new-account flows. rows reads each list row through its adapter, and tasks checks the
 * kingdom load and opens the task list. Expected texts come from resources through MailTest.s.
 * Outcomes are checked both on screen and in the server's world or the login file.
 */
package com.melrolio.kingdom.activity.letter;

import static com.melrolio.kingdom.activity.letter.MailTest.open;
import static com.melrolio.kingdom.activity.letter.MailTest.s;
import static com.melrolio.kingdom.activity.letter.MailTest.text;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.StandInTest;
import com.melrolio.kingdom.activity.kingdomtask.CreateNewAccountActivity;
import com.melrolio.kingdom.activity.kingdomtask.KingdomTaskDetailsActivity;
import com.melrolio.kingdom.activity.kingdomtask.KingdomTaskListActivity;
import com.melrolio.kingdom.activity.rank.RankActivity;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.LoginManager;
import com.melrolio.kingdom.device.Host;
import com.melrolio.kingdom.standin.CityAnswers;
import com.melrolio.kingdom.standin.Player;

public class TaskRankTest extends StandInTest {

	/** Each row of the list as the texts of its views, blank-separated. */
	static List<String> rows(Host h, String id) {
		ListView list = (ListView) h.find(id);
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			StringBuilder sb = new StringBuilder();
			// Ids a row lacks are skipped, and a blank goes only between texts once one has been
			// appended.
			for (int k : new int[] { R.id.rank, R.id.name, R.id.score, R.id.list_item_title, R.id.list_item_content }) {
				TextView t = row.findViewById(k);
				sb.append(t == null ? "" : (sb.length() > 0 ? " " : "") + t.getText());
			}
			out.add(sb.toString());
		}
		return out;
	}

	private Host tasks(String... loginAs) {
		// With no name the current session is kept.
		if (loginAs.length > 0) {
			login(loginAs[0]);
		}
		assertEquals(0, GameState.loadKingdomInfo().code);
		return open(KingdomTaskListActivity.class);
	}

	@Test
	public void rankingsArePagedFromThePlayersScores() {
		// 27 players p01 to p27 get 10 times their number in experience, and ann has none, so she
		// ranks 28th. Page one holds 25 rows, from "p27 270" down to "p03 30". Page two holds 3
		// rows and dims the next button from alpha 255 to 100, and pressing next again sends no
		// request.
		for (int i = 1; i <= 27; i++) {
			ReflectionHelpers.setField(server.world.create(String.format("p%02d", i)).kingdom, "experience", 10 * i);
		}
		Player ann = server.world.players.get(login("ann").getAccount().getName());
		ReflectionHelpers.setField(ann.kingdom, "prestige", 5);
		GameState.loadKingdomInfo();
		Host h = open(RankActivity.class);
		assertEquals(s(R.string.myrank_infoview, "ann", 28), text(h, "myrank_infoview"));
		List<String> page = rows(h, "rank_list");
		assertEquals(List.of(25, "1 p27 270", "25 p03 30"), List.of(page.size(), page.get(0), page.get(24)));
		ImageButton next = (ImageButton) h.find("button_next");
		assertEquals(255, next.getImageAlpha());
		h.click("button_next");
		assertEquals(List.of("26 p02 20", "27 p01 10", "28 ann 0"), rows(h, "rank_list"));
		assertEquals(100, next.getImageAlpha());
		int asked = server.log.size();
		h.click("button_next");
		assertEquals(asked, server.log.size());
		h.click("button_prev");
		assertEquals("1 p27 270", rows(h, "rank_list").get(0));

		// The prestige tab sorts by prestige, so ann with 5 comes first.
		h.click("rank_tab_prestige");
		assertEquals(s(R.string.rank_prestige), text(h, "score_header"));
		assertEquals(View.GONE, h.find("extra_header").getVisibility());
		assertEquals("1 ann 5", rows(h, "rank_list").get(0));
	}

	@Test
	public void finishedTaskIsClaimedForItsRewardAndRefreshPaysTheOthers() {
		Host h = tasks("ann");
		// Of the four tasks, only task 5 can be finished at the start.
		assertEquals(List.of("Raise the hall (1) " + s(R.string.rename_undo), "Gather an army (2) " + s(R.string.rename_undo),
				"A name of your own (5) " + s(R.string.action_finish), "A second kingdom (36) " + s(R.string.rename_undo)),
				rows(h, "kingdom_task_list"));
		h.item("kingdom_task_list", 2);
		// The details must survive rotation.
		h.rotate();
		assertEquals(s(R.string.kingdom_task_title, 5, "A name of your own"), text(h, "kingdom_task_title"));
		assertEquals(s(R.string.kingdom_task_status_in_progress), text(h, "kingdom_task_status"));
		assertEquals(s(R.string.kingdom_task_reward_inezza, 80), text(h, "add_inezza_reward"));
		assertEquals(View.GONE, h.find("button_rename").getVisibility());
		// Claiming pays 80 gold and drops the list to 3 rows.
		h.click("confirm_toggle");
		assertEquals(s(R.string.warning_task_empty), text(h, "tv_message"));
		assertEquals(3, rows(h, "kingdom_task_list").size());
		GameState.loadKingdomInfo();
		assertEquals(80, GameState.getKingdom().gold);

		// The server city's levels map is live. Setting key 1 to 2 lets the next claim pay 100
		// more, taking gold from 80 to 180.
		Map<Integer, Integer> levels = ReflectionHelpers.getField(CityAnswers.city(server.world.players.get("ann")), "levels");
		h.click("btn_right");
		assertNull("the list closes for the screen below, which reloads", h.top());
		assertEquals(37, GameState.getFlags() & 37);
		levels.put(1, 2);
		h = tasks();
		h.click("confirm_toggle");
		assertNotEquals("", text(h, "tv_message"));
		h.click("btn_right");
		assertNull(h.top());
		GameState.loadKingdomInfo();
		assertEquals(180, GameState.getKingdom().gold);
	}

	@Test
	public void guestRenamesHisAccountThroughItsTaskAndTheLoginFileFollows() {
		// The guest account from the device id renames itself: a too-long name is refused, and a
		// valid one is bound, written to the login file and stored with its email, while the guest
		// record goes away.
		LoginManager.autoLogin(Kingdom.deviceId);
		String guest = LoginManager.getUsername();
		Host h = tasks();
		h.item("kingdom_task_list", 2);
		h.click("button_rename");
		h.type("account_name", "knight-of-the-realm");
		h.click("confirm_toggle");
		assertEquals(s(R.string.error_wrong_account_name_length), text(h, "tv_message"));
		h.click("btn_right");
		h.type("account_name", "knight");
		h.type("password", "pw");
		h.type("hint1", "k@example.com");
		h.click("confirm_toggle");
		assertEquals(s(R.string.error_bind_result), text(h, "tv_message"));
		h.click("btn_right");
		assertEquals("knight", LoginManager.readLoginFile(RuntimeEnvironment.getApplication()).getName());
		assertNull(server.world.players.get(guest));
		assertEquals("k@example.com", server.world.players.get("knight").email);
		assertNull(h.top());
	}

	@Test
	public void newAccountFromItsTaskFinishesTheTask() {
		// bob already holds the name bob, so that attempt is refused and the screen stays. ann2 is
		// then created with its own password while ann keeps hers, task 36 becomes finishable and
		// the details screen is gone.
		login("bob");
		Host h = tasks("ann");
		h.item("kingdom_task_list", 3);
		h.click("button_create_account");
		h.type("account_name", "bob");
		h.type("password", "other");
		h.click("confirm_toggle");
		assertEquals("The account name bob is taken.", text(h, "tv_message"));
		h.click("btn_right");
		assertTrue(h.top() instanceof CreateNewAccountActivity);
		h.type("account_name", "ann2");
		h.click("confirm_toggle");
		h.click("btn_right");
		assertTrue(h.top() instanceof KingdomTaskListActivity);
		assertEquals("pw-ann", server.world.players.get("ann").password);
		assertEquals("other", server.world.players.get("ann2").password);
		assertEquals("A second kingdom (36) " + s(R.string.action_finish), rows(h, "kingdom_task_list").get(3));
		assertFalse(h.activities().stream().anyMatch(a -> a instanceof KingdomTaskDetailsActivity));
	}
}
