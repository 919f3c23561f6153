/*
 * Drives the alliance screens through a Host the way a player would, then checks both the screen
 * texts and the alliance records kept in server.world. Each test builds its world with found(),
 * which logs the leader and each member in turn through as(). home() then logs in the acting
 * player and starts the alliance home in a new Host. The view helpers read views by id name from
 * whatever activity is on top. ok() reads and dismisses the top dialog, so every step that opens a
 * dialog is followed by ok() before the next click.
 */
package com.melrolio.kingdom.activity.alliance;

import static org.junit.Assert.*;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.melrolio.kingdom.StandInTest;
import com.melrolio.kingdom.contributor.AllianceService;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.LoginManager;
import com.melrolio.kingdom.device.Host;
import com.melrolio.kingdom.standin.AllianceAnswers;
import com.melrolio.kingdom.standin.CityAnswers;
import com.melrolio.kingdom.standin.Player;

/**
 * The alliance jobs as a player does them: log in, load the kingdom as the city screen does, open
 * the alliance home and go on from there, against the stand-in server.
 */
public class AllianceTest extends StandInTest {
	/**
	 * The Host of the last home() call; each home() replaces it, so every view helper looks at the
	 * screen opened most recently.
	 */
	private Host h;

	/** Logs the player in (registering him first) and loads his kingdom, as the city screen does. */
	private Player as(String name) {
		login(name);
		LoginManager.login(name, "pw-" + name, 0);
		// Loading the kingdom fills GameState, which the alliance screens read, such as the
		// allianceId checked in the create and leave tests.
		GameState.loadKingdomInfo();
		// The returned record is the server's player, not client state.
		return server.world.players.get(name);
	}

	/** The player opens the alliance home (named, not linked: it builds only beside the city hub). */
	private void home(String name) {
		as(name);
		h = new Host();
		h.start(new Intent().setClassName(RuntimeEnvironment.getApplication(), getClass().getPackage().getName() + ".AllianceActivity"));
	}

	/** A player with an alliance of this name and, after him, members of role 3. */
	private AllianceAnswers.Alliance found(String alliance, String leader, String... members) {
		// The leader founds the alliance straight in the world, so no create screen or request is
		// involved.
		AllianceAnswers.create(server.world, as(leader), alliance);
		for (String m : members) {
			// Each join and each setMemberRole act for whoever logged in last, so the member logs
			// in to join and the leader logs in again to set the role. The loop therefore leaves
			// the leader as the current player.
			as(m);
			AllianceService.joinAlliance(alliance);
			as(leader);
			AllianceService.setMemberRole(m, 3);
		}
		// Callers get the record held in the server world and change it directly, as the level and
		// troop tests do.
		return AllianceAnswers.named(server.world, alliance);
	}

	private String text(String id) {
		return ((TextView) h.find(id)).getText().toString();
	}

	private boolean shown(String id) {
		return h.find(id).isShown();
	}

	private String screen() {
		return h.top().getClass().getSimpleName();
	}

	/** The message of the dialog on top; its button is then clicked. */
	private String ok() {
		assertNotNull("no dialog", h.dialog());
		String message = text("tv_message");
		// A two-button question is answered with btn_left where that button shows; a one-button
		// message is closed with btn_right.
		h.click(h.dialog().findViewById(idOf("btn_left")).isShown() ? "btn_left" : "btn_right");
		return message;
	}

	private int idOf(String name) {
		Activity a = h.top();
		// Resolves an id name within the top activity's package; getIdentifier returns 0 for an
		// unknown name.
		return a.getResources().getIdentifier(name, "id", a.getPackageName());
	}

	private View row(String list, int position) {
		ListView l = (ListView) h.find(list);
		// The row is built from the adapter with no view to reuse, so any position can be read,
		// even one scrolled out of sight.
		return l.getAdapter().getView(position, null, l);
	}

	private String rowText(String list, int position, String id) {
		return ((TextView) row(list, position).findViewById(idOf(id))).getText().toString();
	}

	private void clickInRow(String list, int position, String id) {
		row(list, position).findViewById(idOf(id)).performClick();
		// The click goes to the built row view, so settle lets the dialog or screen it starts come
		// up before the next check.
		h.settle();
	}

	@Test
	public void createAnAllianceAndTheHomeShowsIt() {
		// ann has no alliance yet, so the home shows the join layout and hides the info layout.
		home("ann");
		assertTrue(shown("joinLayout"));
		assertFalse(shown("info_layout"));
		h.click("create_button");
		h.type("input_text", "Wolves");
		h.click("confirm_toggle");
		// After the dialog, the home shows ann as leader and only member. A leader sees the
		// management button and no leave button.
		assertEquals("Alliance created.", ok());
		assertEquals("AllianceActivity", screen());
		assertEquals("Name: Wolves", text("nameText"));
		assertEquals("Leader: ann", text("leaderText"));
		assertEquals("Members: 1", text("memberCountText"));
		assertTrue(shown("managementButton"));
		assertFalse(shown("leaveButton"));
		assertFalse(shown("joinLayout"));
		assertEquals(String.valueOf(AllianceAnswers.named(server.world, "Wolves").id), GameState.getInstance().allianceId);
	}

	@Test
	public void createRefusesEmptyTooLongAndTakenNames() {
		// bob owns Wolves, so the last name tried hits the taken-name case.
		found("Wolves", "bob");
		home("ann");
		h.click("create_button");
		h.click("confirm_toggle");
		assertEquals("Please enter an alliance name.", ok());
		// "ElevenChars" has 11 characters, one over the 10 the message names.
		h.type("input_text", "ElevenChars");
		h.click("confirm_toggle");
		assertEquals("The alliance name is too long (10 characters at most).", ok());
		// No request of type 215 reached the server, so the empty and too-long names were refused
		// before anything was sent.
		assertTrue(server.log.stream().noneMatch(r -> r.typeId == 215));
		h.type("input_text", "Wolves");
		h.click("confirm_toggle");
		assertEquals("This alliance name is taken.", ok());
		assertEquals("CreateAllianceActivity", screen());
	}

	@Test
	public void browseAlliancesPageByPageAndApplyFromARow() {
		// These 51 alliances plus Wolves make 52. With 25 rows on the second page and 2 on the
		// third, the pages hold 25, 25 and 2.
		for (int i = 0; i < 51; i++) {
			AllianceAnswers.create(server.world, server.world.create("p" + i), "Clan" + i);
		}
		found("Wolves", "bob", "cid");
		home("ann");
		h.click("alliance_list_button");
		// Wolves, with bob and cid, ranks first ahead of the one-member clans.
		assertEquals("Wolves", rowText("AllianceList_listView", 0, "AllianceListItemView_nameView"));
		assertEquals("Members: 2", rowText("AllianceList_listView", 0, "AllianceListItemView_memberCount"));
		assertEquals("No. 1", rowText("AllianceList_listView", 0, "AllianceListItemView_rankView"));
		h.click("next");
		assertEquals(25, ((ListView) h.find("AllianceList_listView")).getCount());
		// An image alpha of 255 marks next as active while another page follows; on the last page
		// it drops to 100.
		assertEquals(255, ((ImageButton) h.find("next")).getImageAlpha());
		h.click("next");
		assertEquals(2, ((ListView) h.find("AllianceList_listView")).getCount());
		assertEquals(100, ((ImageButton) h.find("next")).getImageAlpha());
		h.click("prev");
		h.click("prev");
		// Two prev clicks return to page one, whose row 0 is Wolves, so the action button applies
		// to Wolves.
		clickInRow("AllianceList_listView", 0, "AllianceListItemView_actionButton");
		assertEquals("Your request to join was sent.", ok());
		assertEquals("ann asked to join.", lastLog("Wolves"));
	}

	/** The newest member entry of the alliance log, as its leader bob reads it. */
	private String lastLog(String alliance) {
		// Logging in as bob leaves bob as the current player for the rest of the test.
		as("bob");
		return ((com.melrolio.kingdom.data.AllianceEventInfo) AllianceService.loadAllianceLog(2, 1).getList().get(0)).detail;
	}

	@Test
	public void applyByNameAndAnUnknownNameIsRefused() {
		found("Wolves", "bob");
		home("ann");
		h.click("join_button");
		h.type("input_text", "Sheep");
		h.click("confirm_toggle");
		// An unknown name keeps the join screen open, so the name can be typed again.
		assertEquals("There is no such alliance.", ok());
		h.type("input_text", "Wolves");
		h.click("confirm_toggle");
		assertEquals("Your request to join was sent.", ok());
		assertEquals("AllianceActivity", screen());
		assertEquals("ann asked to join.", lastLog("Wolves"));
	}

	@Test
	public void inviteFriendsTellsThePlayersNamed() {
		found("Wolves", "bob");
		// dan is registered before bob logs in, so he exists as a player to invite.
		as("dan");
		home("bob");
		h.click("confirm_toggle");
		assertEquals("InviteFriendsActivity", screen());
		h.click("alliance_invite_facebook");
		assertEquals("Please write an invitation first.", ok());
		h.type("alliance_invite_email_content", "Come along, dan!");
		h.click("alliance_invite_facebook");
		assertNotNull(ok());
		// The invited list holds exactly dan, the player named in the text.
		assertEquals("[dan]", AllianceAnswers.named(server.world, "Wolves").invited.toString());
	}

	@Test
	public void memberListShowsRolesAndMailsAMember() {
		found("Wolves", "bob", "cid");
		home("bob");
		h.click("memberButton");
		assertEquals("bob", rowText("member_list_view", 0, "member_name_text"));
		assertEquals("Leader", rowText("member_list_view", 0, "member_role_text"));
		assertEquals("Commander", rowText("member_list_view", 1, "member_role_text"));
		// Row 1 is cid, with role 3 shown as Commander; the row action opens a mail with cid as
		// receiver.
		clickInRow("member_list_view", 1, "member_action_button");
		assertEquals("WriteMailActivity", screen());
		assertEquals("cid", h.top().getIntent().getStringExtra("receiver"));
	}

	@Test
	public void managementMenuWritesToTheAllianceBattlesAndLeaves() {
		AllianceAnswers.Alliance wolves = found("Wolves", "bob", "cid");
		found("Bears", "eve");
		// found() for Bears left eve logged in, so bob logs in again before giving cid role 2.
		as("bob");
		AllianceService.setMemberRole("cid", 2);
		home("cid");
		h.click("managementButton");
		assertEquals("Name: Wolves", text("AllianceManagement_nameLabel"));
		assertEquals("Members: 2", text("AllianceManagement_countLabel"));
		assertFalse(shown("AllianceManagement_upgrade"));
		h.click("AllianceManagement_letterButton");
		// The letter goes to the whole alliance: the receiver extra is the alliance id, not a
		// player name.
		assertEquals(String.valueOf(wolves.id), h.top().getIntent().getStringExtra("receiver"));
		h.back();
		h.click("AllianceManagement_doQuickBattleButton");
		assertEquals("Alliance battle started.", ok());
		// The count is read from the server record, so one start raises it from 0 to 1.
		assertEquals(1, wolves.battles);
		h.click("managementButton");
		h.click("AllianceManagement_refreshButton");
		// This button makes cid leave. The question is answered first, and then the result message
		// is closed.
		assertEquals("Are you sure?", ok());
		assertEquals("The member has left the alliance.", ok());
		// Leaving ends on the city screen, which opens its loading dialog; once that is closed, no
		// dialog remains.
		assertEquals("CityActivity", screen());
		assertEquals(h.top().getString(com.melrolio.kingdom.R.string.city_loading_message), ok());
		assertNull(h.dialog());
		assertNull(AllianceAnswers.of(server.world, server.world.players.get("cid")));
	}

	@Test
	public void promoteAndDismissMembers() {
		found("Wolves", "bob", "cid", "dan");
		home("bob");
		h.click("managementButton");
		h.click("AllianceManagement_showRankingButton");
		assertEquals("Commander", rowText("member_list_view", 1, "member_highest_role_text"));
		clickInRow("member_list_view", 1, "member_promote_button");
		assertEquals("The member is now vice leader.", ok());
		assertEquals("Vice leader", rowText("member_list_view", 1, "member_highest_role_text"));
		// Row 2 is dan; demoting him removes him, so the list drops from 3 rows to 2.
		clickInRow("member_list_view", 2, "member_demote_button");
		assertEquals("The member has left the alliance.", ok());
		assertEquals(2, ((ListView) h.find("member_list_view")).getCount());
	}

	@Test
	public void approveAnApplicant() {
		found("Wolves", "bob");
		// ann applies without any screen, so she is row 0 of bob's member management list.
		as("ann");
		AllianceService.joinAlliance("Wolves");
		home("bob");
		h.click("managementButton");
		h.click("AllianceManagement_showMemberManagementButton");
		assertEquals("ann", rowText("member_list_view", 0, "member_name_text"));
		clickInRow("member_list_view", 0, "member_approve_button");
		assertEquals("The member is now a commander.", ok());
		assertEquals("AllianceManagementActivity", screen());
		assertEquals("Wolves", AllianceAnswers.of(server.world, server.world.players.get("ann")).name);
	}

	@Test
	public void editTheIntroduction() {
		AllianceAnswers.Alliance wolves = found("Wolves", "bob");
		home("bob");
		h.click("managementButton");
		h.click("AllianceManagement_showMemberModifyIntroButton");
		h.type("input_text", "We howl at night.");
		h.click("confirm_toggle");
		assertNotNull(ok());
		assertEquals("We howl at night.", wolves.intro);
		// Two backs return to the home. The reopened edit screen then shows the saved text in its
		// input.
		h.back();
		h.back();
		h.click("managementButton");
		h.click("AllianceManagement_showMemberModifyIntroButton");
		assertEquals("We howl at night.", text("input_text"));
	}

	@Test
	public void anAllianceAtFullLevelShowsNoUpgradeCosts() {
		// The level is set on the server record before bob loads, so the upgrade screen sees 20.
		found("Wolves", "bob").level = 20;
		home("bob");
		h.click("managementButton");
		h.click("AllianceManagement_upgrade");
		for (String cost : new String[] { "upgrade_ground_infantry_text", "upgrade_ground_cavalry_text", "mines_detail_text_output",
				"upgrade_ground_catapult_text" }) {
			assertEquals(cost, View.GONE, h.find(cost).getVisibility());
		}
	}

	@Test
	public void upgradeTheAllianceWithItsTroops() {
		AllianceAnswers.Alliance wolves = found("Wolves", "bob");
		home("bob");
		h.click("managementButton");
		h.click("AllianceManagement_upgrade");
		assertEquals("50", text("upgrade_ground_infantry_text"));
		assertEquals("30", text("mines_detail_text_output"));
		h.click("confirm_toggle");
		assertEquals("Not enough infantry for the upgrade.", ok());
		// With these counts the upgrade goes through; the infantry cost of 50 leaves 60 − 50 = 10
		// in troops[0].
		wolves.troops[0] = 60;
		wolves.troops[1] = wolves.troops[2] = 30;
		wolves.troops[3] = 10;
		h.click("confirm_toggle");
		assertEquals("The alliance was upgraded.", ok());
		assertEquals("AllianceActivity", screen());
		assertEquals("Level: 2", text("levelText"));
		assertEquals(10, wolves.troops[0]);
	}

	@Test
	public void allianceLogPagesThroughItsEntries() {
		found("Wolves", "bob");
		// found() left bob logged in, so these are bob's donations of 0 to 29 wood, thirty log
		// entries in all.
		for (int i = 0; i < 30; i++) {
			AllianceService.donate(i, 0, 0, 0, 0, 0);
		}
		home("bob");
		h.click("eventButton");
		assertEquals("bob founded Wolves.", detail(0));
		// The third tab lists the 30 donations newest first, 25 and then 5 rows. Page one thus
		// runs from 29 down to 5, and page two from 4 to 0.
		h.click("AllianceEvent_thirdTabButton");
		assertEquals(25, ((ListView) h.find("AllianceEventList_listView")).getCount());
		h.click("AllianceEventList_nextPageButton");
		assertEquals(5, ((ListView) h.find("AllianceEventList_listView")).getCount());
		// A next click on the last page stays there with the same 5 rows.
		h.click("AllianceEventList_nextPageButton");
		assertEquals(5, ((ListView) h.find("AllianceEventList_listView")).getCount());
		assertTrue(detail(0).startsWith("bob donated 4 wood"));
		h.click("AllianceEventList_prevPageButton");
		assertTrue(detail(0).startsWith("bob donated 29 wood"));
	}

	private String detail(int position) {
		return rowText("AllianceEventList_listView", position, "AllianceEventListItemView_detailView");
	}

	@Test
	public void donateResourcesToTheAlliance() {
		AllianceAnswers.Alliance wolves = found("Wolves", "bob");
		home("bob");
		// The wood is read before donating, so the check below sees exactly 200 taken.
		int wood = CityAnswers.city(server.world.players.get("bob")).wood;
		h.click("donation");
		h.type("AllianceDonation_woodInput", "200");
		h.type("AllianceDonation_ironInput", "50");
		h.click("confirm_toggle");
		assertEquals("Thank you for your donation.", ok());
		assertEquals("AllianceActivity", screen());
		assertEquals("200", text("stat_troop"));
		assertEquals("50", text("stat_spear"));
		assertEquals("Donations: 25", text("statDonation"));
		assertEquals(wood - 200, CityAnswers.city(server.world.players.get("bob")).wood);
		assertEquals(200, wolves.wood);
	}

	@Test
	public void leaveTheAllianceFromHome() {
		// cid has role 3, so his home shows the leave button and no management button.
		found("Wolves", "bob", "cid");
		home("cid");
		assertEquals("Name: Wolves", text("nameText"));
		assertFalse(shown("managementButton"));
		h.click("leaveButton");
		assertEquals("Leave the alliance?", ok());
		assertEquals("The member has left the alliance.", ok());
		assertTrue(shown("joinLayout"));
		assertFalse(shown("info_layout"));
		// Leaving sets GameState's allianceId to an empty string and takes cid out of the server's
		// alliance.
		assertEquals("", GameState.getInstance().allianceId);
		assertNull(AllianceAnswers.of(server.world, server.world.players.get("cid")));
	}
}
