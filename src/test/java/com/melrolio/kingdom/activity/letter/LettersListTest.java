/*
 * Checks the mailbox list screen for ann, who holds a letter from bob and a scout report. Rows
 * appear as "title / sender" with the report first. Opening the screen clears the city's
 * announcement flag, and reading a letter marks the server's copy read. A long press followed by
 * the first dialog option deletes a row from both the list and the server mailbox.
 */
package com.melrolio.kingdom.activity.letter;

import static com.melrolio.kingdom.activity.letter.MailTest.open;
import static com.melrolio.kingdom.activity.letter.MailTest.text;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.StandInTest;
import com.melrolio.kingdom.activity.CityActivity;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.device.Host;
import com.melrolio.kingdom.standin.MailAnswers;
import com.melrolio.kingdom.standin.Player;

public class LettersListTest extends StandInTest {

	/**
	 * Renders each row fresh through the adapter and joins its title and sender texts.
	 */
	static List<String> rows(Host h) {
		ListView list = (ListView) h.find("letters_list");
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			out.add(((TextView) row.findViewById(R.id.letter_title)).getText() + " / "
					+ ((TextView) row.findViewById(R.id.letter_item_sender)).getText());
		}
		return out;
	}

	@Test
	public void lettersListOpensAndDeletesTheMailboxLetters() {
		// bob must exist to be the sender; ann logs in last, so the screens open for her.
		login("bob");
		login("ann");
		assertEquals(0, GameState.loadKingdomInfo().code);
		Player ann = server.world.players.get("ann");
		MailAnswers.deliver(ann, MailAnswers.LETTER, "bob", "Trade", "Iron for wood?");
		MailAnswers.scoutReport(server.world, ann, 1, 1);
		CityActivity.hasAnnouncement = true;
		Host h = open(LettersListActivity.class);
		assertEquals(List.of("Scouting [1,1] / War report", "Trade / bob"), rows(h));
		assertFalse(CityActivity.hasAnnouncement);
		h.item("letters_list", 1);
		assertEquals("Iron for wood?", text(h, "letter_content"));
		h.back();
		assertTrue(ann.mail.letters.get(1).read);

		// The long press lands on the first row's title. Option 0 deletes that report, leaving one
		// letter on the server.
		h.longClick("letter_title");
		h.item("select_dialog_listview", 0);
		assertEquals(List.of("Trade / bob"), rows(h));
		assertEquals(1, ann.mail.letters.size());
	}
}
