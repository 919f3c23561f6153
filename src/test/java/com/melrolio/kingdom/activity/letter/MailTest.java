/*
 * Tests writing, reading and replying to mail, and the report screens, against the server's world.
 * The file also supplies the static helpers open, s and text to the other tests in this package.
 * play logs a player in and loads the kingdom, and the player logged in last is the one whose
 * screens open and who sends. Assertions compare screen texts, with message strings built from the
 * app's resources by s, against the letters the server stored for each player.
 */
package com.melrolio.kingdom.activity.letter;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.StandInTest;
import com.melrolio.kingdom.activity.map.MapActivity;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.device.Host;
import com.melrolio.kingdom.standin.CityAnswers;
import com.melrolio.kingdom.standin.MailAnswers;
import com.melrolio.kingdom.standin.Player;
import com.melrolio.kingdom.standin.Request;

public class MailTest extends StandInTest {

	/** Logs in as the player and loads his kingdom, as the city screen does. */
	Player play(String name) {
		login(name);
		assertEquals(0, GameState.loadKingdomInfo().code);
		return server.world.players.get(name);
	}

	/**
	 * extras are name/value pairs. Integer and Boolean values keep their types, and any other
	 * value is cast to String.
	 */
	static Host open(Class<? extends Activity> screen, Object... extras) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), screen);
		for (int k = 0; k < extras.length; k += 2) {
			if (extras[k + 1] instanceof Integer) {
				i.putExtra((String) extras[k], (Integer) extras[k + 1]);
			} else if (extras[k + 1] instanceof Boolean) {
				i.putExtra((String) extras[k], (Boolean) extras[k + 1]);
			} else {
				i.putExtra((String) extras[k], (String) extras[k + 1]);
			}
		}
		Host h = new Host();
		h.start(i);
		return h;
	}

	/**
	 * Formats the string resource with args, as the screens do.
	 */
	static String s(int id, Object... args) {
		return RuntimeEnvironment.getApplication().getString(id, args);
	}

	static String text(Host h, String id) {
		return ((TextView) h.find(id)).getText().toString();
	}

	/** The texts of the views the screen added to a container. */
	static String rows(Host h, String id) {
		// A child LinearLayout counts as one row through its last child; every row view must then
		// be a TextView, or the cast fails.
		StringBuilder sb = new StringBuilder();
		LinearLayout l = (LinearLayout) h.find(id);
		for (int i = 0; i < l.getChildCount(); i++) {
			View v = l.getChildAt(i);
			if (v instanceof LinearLayout) {
				v = ((LinearLayout) v).getChildAt(((LinearLayout) v).getChildCount() - 1);
			}
			sb.append(((TextView) v).getText()).append('\n');
		}
		return sb.toString();
	}

	/**
	 * Counts the logged requests of one type, to show that refused input sent nothing.
	 */
	int requests(int typeId) {
		int n = 0;
		for (Request r : server.log) {
			n += r.typeId == typeId ? 1 : 0;
		}
		return n;
	}

	private void send(Host h, String subject, String content) {
		h.type("subject_field", subject);
		h.type("content_field", content);
		h.click("ok_button");
	}

	@Test
	public void letterSentToAPlayerIsReadRepliedToAndShownWhole() {
		Player bob = play("bob");
		play("ann");
		Host h = open(WriteMailActivity.class, "receiver", "bob");
		// The asterisks are stored on the server as typed, but the reading screen shows "Iron for
		// wood?" without them.
		send(h, "Trade", "Iron for *wood*?");
		assertEquals(s(R.string.error_mail_validation_sent, "bob"), text(h, "tv_message"));
		h.click("btn_right");
		// After the confirmation the write screen closes, and no screen is left.
		assertNull(h.top());
		MailAnswers.Letter sent = bob.mail.letters.get(0);
		assertEquals("ann Trade Iron for *wood*?", sent.from + " " + sent.title + " " + sent.content);

		// Logs in again as bob so that the letter is read as its receiver.
		play("bob");
		h = open(NormalLetterActivity.class, "version", sent.id);
		assertEquals("Subject: Trade", text(h, "letter_title"));
		assertEquals("From: ann", text(h, "letter_from"));
		assertEquals("Iron for wood?", text(h, "letter_content"));
		assertTrue(sent.read);
		// A long press opens an edit view with the same text, which survives rotation. Back, then
		// confirm_toggle, starts a reply with the receiver and subject filled in.
		h.longClick("letter_content");
		assertTrue(h.top() instanceof LetterEditViewActivity);
		assertEquals("Iron for wood?", text(h, "letter_edit_content"));
		h.rotate();
		assertEquals("Iron for wood?", text(h, "letter_edit_content"));
		h.back();
		h.click("confirm_toggle");
		assertEquals("ann", text(h, "receiver_field"));
		assertEquals(s(R.string.reply_subject) + "Trade", text(h, "subject_field"));
		h.type("content_field", "Deal");
		h.click("ok_button");
		h.click("btn_right");
		// After the reply is sent, the letter screen is on top again.
		assertTrue(h.top() instanceof NormalLetterActivity);
		MailAnswers.Letter reply = server.world.players.get("ann").mail.letters.get(0);
		assertEquals("bob " + s(R.string.reply_subject) + "Trade Deal", reply.from + " " + reply.title + " " + reply.content);
	}

	@Test
	public void allianceLetterReachesEveryMemberAndBadInputIsRefused() {
		// dan logs in but is left out of alliance 7, so he must receive nothing.
		Player ann = play("ann"), bob = play("bob"), dan = play("dan"), cid = play("cid");
		for (Player p : new Player[] { ann, bob, cid }) {
			ReflectionHelpers.setField(p.kingdom, "allianceId", "7");
		}
		Host h = open(WriteMailActivity.class, "alliance_letter", true);
		assertEquals(View.GONE, h.find("receiver_field").getVisibility());
		// An empty subject and a blank content are each refused with a dialog, and no request of
		// type 985 goes out.
		send(h, "", "Meet at dawn");
		assertEquals(s(R.string.error_subject), text(h, "tv_message"));
		h.click("btn_right");
		send(h, "Orders", "  ");
		assertEquals(s(R.string.error_content), text(h, "tv_message"));
		h.click("btn_right");
		assertEquals(0, requests(985));

		send(h, "Orders", "Meet at dawn");
		h.click("btn_right");
		assertNull(h.top());
		assertTrue(dan.mail.letters.isEmpty());
		for (Player p : new Player[] { ann, bob, cid }) {
			assertEquals("cid Orders", p.mail.letters.get(0).from + " " + p.mail.letters.get(0).title);
		}

		// An unknown receiver is refused, and the write screen stays open.
		h = open(WriteMailActivity.class);
		h.type("receiver_field", "nobody");
		send(h, "Hello", "Anyone there?");
		assertEquals(s(R.string.error_email_invalid), text(h, "tv_message"));
		h.click("btn_right");
		assertTrue(h.top() instanceof WriteMailActivity);
	}

	@Test
	public void reportsAreDrawnFromTheirContent() {
		Player ann = play("ann"), bob = play("bob");
		GameState.loadKingdomInfo();
		// The drawn rows list 12 infantry, 3 cavalry and 2 archers, and the stat row shows bob's
		// figures 12 0 3 0.
		MailAnswers.warReport(bob, ann, "ann", new int[] { 12, 0, 3, 0 }, new int[] { 0, 2, 0, 0 }, 90, true);
		Host h = open(WarReportActivity.class, "version", bob.mail.letters.get(0).id);
		assertEquals("Attacker: bob\nDefender: ann\nbob against ann\nRound 1\nInfantry x 12 moved. Held position\n"
				+ "Cavalry x 3 moved. Held position\nArchers x 2 moved. Held position\nDetails\nbob: Victory! 90 gold taken.\n",
				rows(h, "contentLayout"));
		assertEquals("Battle figures of bob 12 0 3 0", text(h, "statlabel") + " " + text(h, "statqty1") + " "
				+ text(h, "statqty2") + " " + text(h, "statqty3") + " " + text(h, "statqty4"));

		MailAnswers.huntReport(bob, "a bear", 40, 5, 1);
		h = open(HuntReortActivity.class, "version", bob.mail.letters.get(0).id);
		assertEquals("a bear", text(h, "report_title"));
		assertEquals(s(R.string.post_shout, "40", "5") + "bob hunted a bear.", text(h, "report_content"));
		assertEquals(3, ((LinearLayout) h.find("mail_context")).getChildCount());

		CityAnswers.City c = CityAnswers.city(ann);
		MailAnswers.scoutReport(server.world, bob, c.x, c.y);
		// Find on map opens MapActivity with the city's coordinates and 503 as extras, leaving one
		// activity.
		h = open(ScoutReportActivity.class, "version", bob.mail.letters.get(0).id);
		String city = "[" + c.x + "," + c.y + "]";
		assertEquals("Scouted ann at " + city, text(h, "scout_title"));
		assertTrue(rows(h, "scout_content").startsWith("Hall level 1\nGold (low): 0\nWood (low): "));
		h.click("btn_find_on_map");
		Activity map = h.top();
		assertTrue(map instanceof MapActivity);
		assertEquals(List.of(c.x, c.y, 503),
				List.of(map.getIntent().getIntExtra("positionx", 0), map.getIntent().getIntExtra("positiony", 0),
						map.getIntent().getIntExtra("SCOUT_FIND_ON_MAP", 0)));
		assertEquals(1, h.activities().size());
	}
}
