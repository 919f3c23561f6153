/*
 * Runs several players' chat apps side by side, each in its own Host, against one server. It
 * checks the rows each player sees and the requests the server logged. Chat and friend state live
 * in static fields, so freshApp() resets them and open() calls it again for every player, making
 * each open() act as a newly started app. reopen() keeps that state and only logs another account
 * in. poll() makes the hub fetch at once, and closeScreens() finishes every screen of every Host
 * so no chat timer runs on into the next test.
 */
package com.melrolio.kingdom.activity.chat;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.StandInTest;
import com.melrolio.kingdom.contributor.ChatService;
import com.melrolio.kingdom.contributor.FriendList;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.device.Host;
import com.melrolio.kingdom.standin.Player;
import com.melrolio.kingdom.standin.Request;
import com.melrolio.kingdom.task.chat.ChatQueryTask;

public class ChatTest extends StandInTest {
	/**
	 * Every Host opened in the test, kept so closeScreens can finish their screens.
	 */
	private final List<Host> hosts = new ArrayList<Host>();

	/** The chat state of a newly started app: each player plays on their own device. */
	@Before
	public void freshApp() {
		ReflectionHelpers.setStaticField(ChatService.class, "sessionActive", false);
		ReflectionHelpers.setStaticField(ChatService.class, "lastIndexesLoaded", false);
		// The message lists and their indexes are reset together, so lines read by one app do not
		// show up in the next.
		ChatService.lastWorldIndex = ChatService.lastAllianceIndex = ChatService.lastPrivateIndex = -100;
		ChatService.worldMessages.clear();
		ChatService.allianceMessages.clear();
		ChatService.privateMessages.clear();
		ReflectionHelpers.setStaticField(FriendList.class, "friendsLoaded", false);
		ReflectionHelpers.setStaticField(FriendList.class, "blacklistLoaded", false);
		FriendList.getFriendNames().clear();
		FriendList.getBlacklistNames().clear();
		GameState.getInstance().chatLevel = 0;
		GameState.getInstance().isAdmin = false;
		// A last send time of zero lets a test's first message go out without the wait rule.
		ReflectionHelpers.setStaticField(ChatSubAcvitityTemplate.class, "lastSendTime", 0L);
	}

	/** Closes the screens, which stops their chat timers. */
	@After
	public void closeScreens() {
		for (Host h : hosts) {
			for (Activity a : h.activities()) {
				a.finish();
			}
			h.settle();
		}
	}

	private Player player(String name) {
		login(name);
		return server.world.players.get(name);
	}

	/** A fresh app: logs in, loads the player as the city screen does, opens the chat hub. */
	private Host open(String name) {
		freshApp();
		return reopen(name);
	}

	private Host reopen(String name) {
		login(name);
		// The load must succeed with code 0 before the hub opens.
		assertEquals(0, GameState.loadKingdomInfo().code);
		Host h = new Host();
		hosts.add(h);
		h.start(new Intent(RuntimeEnvironment.getApplication(), ChatMainActivity.class));
		poll(h);
		return h;
	}

	/** Lets the poll interval pass (the hub times it by the wall clock) and waits for a timer tick. */
	private void poll(Host h) {
		((ChatMainActivity) h.activities().get(0)).lastLoadTime -= 13000;
		// Moving lastLoadTime back 13 seconds makes the poll due at once. The 1200 ms real sleep
		// lets the hub's timer fire, and settle runs what it posted.
		try {
			Thread.sleep(1200);
		} catch (InterruptedException e) {
			// An interrupted sleep fails the test with an unchecked exception.
			throw new RuntimeException(e);
		}
		h.settle();
	}

	private void say(Host h, String text) {
		h.type("chat_input", text);
		h.click("chat_send_button");
	}

	/** The rows of the shown tab as "name: text", or "name (status): text" where a status shows. */
	private List<String> rows(Host h) {
		ListView list = (ListView) h.find("chat_list_view");
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Rows are built from the adapter with no view to reuse, so every message is read, not
			// only those on screen.
			View row = list.getAdapter().getView(i, null, list);
			View status = row.findViewById(R.id.chatStatus);
			out.add(text(row, R.id.chatName) + (status.getVisibility() == View.VISIBLE ? " (" + text(row, R.id.chatStatus) + ")" : "")
					+ ": " + text(row, R.id.chatDetail));
		}
		return out;
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private String dialogText(Host h) {
		return text(h.dialog().getWindow().getDecorView(), R.id.tv_message);
	}

	private void longPress(Host h, int position) {
		ListView list = (ListView) h.find("chat_list_view");
		View row = list.getAdapter().getView(position, null, list);
		// The listener is called directly, with the position also passed as the row id.
		list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
		h.settle();
	}

	/** The first token of each request of this type the server got. */
	private List<String> sent(int typeId) {
		List<String> out = new ArrayList<String>();
		for (Request r : server.log) {
			if (r.typeId == typeId) {
				out.add(r.token(0));
			}
		}
		return out;
	}

	@Test
	public void worldLineSentByOnePlayerIsReadByAnotherAndPolled() {
		Host ann = open("ann");
		say(ann, "hello all");
		assertEquals(List.of("ann: hello all"), rows(ann));

		// bob starts as a fresh app and still gets ann's line from the server.
		Host bob = open("bob");
		assertEquals(List.of("ann: hello all"), rows(bob));
		int polls = sent(817).size();
		say(bob, "hi ann");
		assertEquals(List.of("ann: hello all", "bob: hi ann"), rows(bob));
		poll(bob);
		// The send and one poll together add more than one request of type 817.
		assertTrue(sent(817).size() > polls + 1);

		List<Integer> done = new ArrayList<Integer>();
		// The task reports back with the slot number it was given, 100 here. The summary then
		// holds only bob's line, as name:text with no space.
		new ChatQueryTask((r, slot) -> done.add(slot), 100).execute();
		bob.settle();
		assertEquals(List.of(100), done);
		assertEquals(List.of("bob:hi ann"), ChatService.getSummaryLines());
	}

	@Test
	public void anotherAccountLoggedInChatsUnderItsOwnName() {
		Host ann = open("ann");
		say(ann, "from ann");
		// Without this reset, bob's send would fall inside the wait started by ann's send.
		ReflectionHelpers.setStaticField(ChatSubAcvitityTemplate.class, "lastSendTime", 0L);
		// reopen keeps the app's chat state, so bob sees ann's line and his own, each under its
		// own name.
		Host bob = reopen("bob");
		say(bob, "from bob");
		assertEquals(List.of("ann: from ann", "bob: from bob"), rows(bob));
	}

	@Test
	public void allianceAndPrivateLinesReachOnlyTheirReaders() {
		Player bob = player("bob");
		player("cid");
		Player ann = player("ann");
		ann.social.friends.add("bob");
		for (Player p : new Player[] { ann, bob }) {
			// ann and bob share alliance id 7 on the server; cid has none.
			ReflectionHelpers.setField(p.kingdom, "allianceId", "7");
		}
		Host h = open("ann");
		h.click("alliance");
		say(h, "to my alliance");
		assertEquals(List.of("ann: to my alliance"), rows(h));
		h.click("private");
		// The private tab picks bob, ann's only friend, as partner.
		assertEquals("bob", text(h.top().getWindow().getDecorView(), R.id.chat_current_friend_button));
		ReflectionHelpers.setStaticField(ChatSubAcvitityTemplate.class, "lastSendTime", 0L);
		say(h, "psst bob");
		assertEquals(List.of("ann (To bob): psst bob"), rows(h));

		// Each open() is a fresh app, so bob's lists come only from the server: nothing on the
		// world tab, but the alliance line and the private line to him.
		h = open("bob");
		assertEquals(List.of(), rows(h));
		h.click("alliance");
		assertEquals(List.of("ann: to my alliance"), rows(h));
		h.click("private");
		assertEquals(List.of("ann (To bob): psst bob"), rows(h));

		h = open("cid");
		h.click("alliance");
		assertEquals(List.of(), rows(h));
		h.click("private");
		assertEquals(List.of(), rows(h));
	}

	@Test
	public void sendRulesWaitCutAndMask() {
		Host h = open("ann");
		say(h, "one");
		say(h, "two");
		// A second send within the wait opens a dialog showing 15 or 16 seconds left, depending on
		// timing, and only "one" is sent.
		assertTrue(dialogText(h), dialogText(h).matches("Please wait 1[56] seconds before you send again."));
		assertEquals(List.of("one"), sent(802));
		h.back();

		// With chatLevel 1 the send goes out although the wait has not passed.
		GameState.getInstance().chatLevel = 1;
		say(h, "three");
		GameState.getInstance().chatLevel = 0;
		ReflectionHelpers.setStaticField(ChatSubAcvitityTemplate.class, "lastSendTime", 0L);
		// The blank line is not sent. The long one keeps 1019 x's, which with the five characters
		// of the word and its space make 1024; the word is replaced by one "*".
		say(h, "   ");
		say(h, "fuck " + "x".repeat(1100));
		assertEquals(List.of("one", "three", "* " + "x".repeat(1019)), sent(802));
		// The blank line adds no row, leaving three.
		assertEquals(3, rows(h).size());
	}

	@Test
	public void longPressAddsAndRemovesFriendsAndBlocksAndStaffMute() {
		Host bob = open("bob");
		say(bob, "bob here");
		Player b = server.world.players.get("bob");
		Host h = open("ann");
		Player ann = server.world.players.get("ann");
		assertEquals(List.of("bob: bob here"), rows(h));

		// The left answer adds bob as friend on both the server and FriendList; the next long
		// press offers to remove him.
		longPress(h, 0);
		assertEquals("What do you want to do with bob?", dialogText(h));
		h.click("btn_left");
		assertEquals(List.of("bob"), ann.social.friends);
		assertEquals(List.of("bob"), FriendList.getFriendNames());
		longPress(h, 0);
		assertEquals("bob is on your friend list.", dialogText(h));
		h.click("btn_left");
		assertEquals(List.of(), ann.social.friends);
		assertEquals(List.of(), FriendList.getFriendNames());

		// The right answer blocks bob; the next long press offers to unblock him.
		longPress(h, 0);
		h.click("btn_right");
		assertEquals(List.of("bob"), ann.social.blocked);
		longPress(h, 0);
		assertEquals("bob is on your block list.", dialogText(h));
		h.click("btn_left");
		assertEquals(List.of(), ann.social.blocked);
		assertEquals(List.of(), FriendList.getBlacklistNames());

		// As admin, the right answer reports instead, muting bob and recording ann as reporter.
		GameState.getInstance().isAdmin = true;
		longPress(h, 0);
		h.click("btn_right");
		assertEquals("bob has been reported.", dialogText(h));
		assertTrue(b.social.muted);
		assertEquals(List.of("ann"), b.social.reportedBy);
	}

	@Test
	public void friendBlockManagerAddsRemovesAndPicksWhomToWrite() {
		player("bob");
		player("cid");
		player("dan");
		Host h = open("ann");
		Player ann = server.world.players.get("ann");
		h.click("private");
		// With no friends, the partner button reads "Friends" and opens the manager.
		assertEquals("Friends", text(h.top().getWindow().getDecorView(), R.id.chat_current_friend_button));
		h.click("chat_current_friend_button");
		assertTrue(h.top() instanceof FriendBlockActivity);
		for (String name : new String[] { "cid", "bob" }) {
			h.click("chat_block_add_button");
			h.type("et_content", name);
			h.click("btn_left");
		}
		// Friends keep the order in which they were added.
		assertEquals(List.of("cid", "bob"), ann.social.friends);
		h.click("chat_block_block_tab");
		h.click("chat_block_add_button");
		h.type("et_content", "dan");
		h.click("btn_left");
		assertEquals(List.of("dan"), ann.social.blocked);
		assertEquals("Selected: dan", ((TextView) h.find("chat_block_name_text")).getText().toString());
		// The action button with the left answer removes the selected dan.
		h.click("chat_friend_block_action_button");
		h.click("btn_left");
		assertEquals(List.of(), ann.social.blocked);
		assertEquals(0, ((ListView) h.find("chat_block_friend_listview")).getAdapter().getCount());

		h.click("chat_block_friend_tab");
		ListView list = (ListView) h.find("chat_block_friend_listview");
		assertEquals(2, list.getAdapter().getCount());
		// Clicking the name in row 1 selects bob; refresh then opens private chat with him.
		list.getAdapter().getView(1, null, list).findViewById(R.id.item_name).performClick();
		assertEquals("Selected: bob", ((TextView) h.find("chat_block_name_text")).getText().toString());
		h.click("chat_block_refresh_button");
		assertTrue(h.top() instanceof PrivateChatActivity);
		assertEquals("bob", text(h.top().getWindow().getDecorView(), R.id.chat_current_friend_button));
		say(h, "hi bob");
		// Token 1 of each 806 request holds the receiver, here bob.
		assertEquals(List.of("bob"), server.log.stream().filter(r -> r.typeId == 806).map(r -> r.token(1)).toList());
		assertEquals(List.of("ann (To bob): hi bob"), rows(h));
	}

	@Test
	public void pollResumesAfterTheServerDroppedTheChatSession() {
		Host h = open("ann");
		h.click("chat_close_button");
		Player ann = server.world.players.get("ann");
		// With the server's session dropped, the next reopen comes up not loaded.
		ann.chatSession = null;
		h = reopen("ann");
		assertFalse(((ChatMainActivity) h.activities().get(0)).loaded);
		h.back();
		h.click("chat_close_button");

		// Reopening again gives a loaded hub. The last request is of type 817 and carries the new
		// session as its user.
		h = reopen("ann");
		assertTrue(((ChatMainActivity) h.activities().get(0)).loaded);
		Request last = server.log.get(server.log.size() - 1);
		assertEquals(817, last.typeId);
		assertEquals(ann.chatSession, last.user);
	}
}
