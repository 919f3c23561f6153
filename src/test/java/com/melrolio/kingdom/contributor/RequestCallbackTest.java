/*
 * Checks how RequestCallback routes replies, with the test acting as both message and progress
 * host and recording each message shown. Each load runs LoadKingdomInfoTask to completion with a
 * callback that records its slot. A good reply reaches onResponse; a server error or a stopped
 * server shows a message and skips onResponse.
 */
package com.melrolio.kingdom.contributor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import android.os.Looper;
import android.view.View;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.StandInTest;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.standin.Reply;
import com.melrolio.kingdom.task.LoadKingdomInfoTask;
import com.melrolio.kingdom.views.ActivityStatus;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressDialogHelper;
import com.melrolio.kingdom.views.ProgressHost;

public class RequestCallbackTest extends StandInTest implements MessageDialogHost, ProgressHost {
	final List<String> shown = new ArrayList<String>();
	final List<Integer> answered = new ArrayList<Integer>();
	/**
	 * The status is always RUN, so the helper treats the screen as running.
	 */
	final ProgressDialogHelper progress = new ProgressDialogHelper(Kingdom.instance, () -> ActivityStatus.RUN);

	@Override
	public void showMessageDialog(String message, View.OnClickListener onClick) {
		shown.add(message);
	}

	@Override
	public ProgressDialogHelper getProgressIndicator() {
		return progress;
	}

	private void load(int slot) throws Exception {
		RequestCallback callback = new RequestCallback(this, this) {
			@Override
			public void onResponse(int s, Response response) {
				answered.add(s);
			}
		};
		LoadKingdomInfoTask task = new LoadKingdomInfoTask(callback, slot);
		task.execute(new Void[0]);
		// get waits for the background work; idling the main looper then runs the callback posted
		// to it.
		task.get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void repliesGoToOnResponseTheirMessageOrTheNetworkError() throws Exception {
		login("alice");
		load(1);
		assertEquals(List.of(1), answered);
		assertTrue(shown.isEmpty());

		// Request 202 now answers error 2 and its text, which is shown as it is; once the server
		// stops, the connection-failed string is shown.
		server.on(202, (r, p) -> Reply.error(2, "Closed for repairs"));
		load(2);
		server.stop();
		load(3);
		assertEquals(List.of(1), answered);
		assertEquals(List.of("Closed for repairs", Kingdom.instance.getString(R.string.connection_failed)), shown);
	}
}
