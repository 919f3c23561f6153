/*
 * Tests parseResponse, which reads reply lines as an id, then a code, then either data for the
 * handler or error text. Recorder collects the data tokens and writes its own message for the
 * codes the helper leaves to the handler.
 */
package com.melrolio.kingdom.contributor;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.StandInTest;
import com.melrolio.kingdom.contributor.net.response.Response;

public class RequestHelperTest extends StandInTest {

	/** Keeps the tokens fillData was given. */
	static class Recorder implements ResponseHandler {
		final List<String> filled = new ArrayList<String>();

		@Override
		public void fillData(Iterator<String> it, Response r, Object... args) {
			while (it.hasNext()) {
				filled.add(it.next());
			}
		}

		@Override
		public void describeError(Iterator<String> it, Response r, Object... args) {
			// Shows which codes the helper passes on: code 3 gives "handler 3".
			r.message = "handler " + r.code;
		}
	}

	private static Response parse(ResponseHandler h, String... lines) {
		Response r = new Response();
		RequestHelper.parseResponse(r, Arrays.asList(lines).iterator(), h);
		return r;
	}

	@Test
	public void codesAreReadAsTheHandlersAndRequestHelperSay() {
		Recorder h = new Recorder();
		// Line one is the id and line two the code 0; a, b and the trailing empty string all go to
		// fillData.
		Response r = parse(h, "9", "0", "a", "b", "");
		assertEquals("9", r.responseId);
		assertEquals(0, r.code);
		assertEquals(Arrays.asList("a", "b", ""), h.filled);

		h.filled.clear();
		assertEquals(0, parse(h, "9", "0").code);
		assertTrue(h.filled.isEmpty());
		Response none = new Response();
		// A null iterator ends in a nonzero code.
		RequestHelper.parseResponse(none, null, h);
		assertNotEquals(0, none.code);

		// Code 1 gets a generic message with the code, 2 takes the next line as text, 2001 maps to
		// a resource string, and 3 goes to the handler.
		assertEquals(Kingdom.instance.getString(R.string.tip_unknown_error, 1), parse(h, "9", "1", "").message);
		assertEquals("Server busy", parse(h, "9", "2", "Server busy", "").message);
		assertEquals(Kingdom.instance.getString(R.string.error_account_token_expired), parse(h, "9", "2001", "").message);
		assertEquals("handler 3", parse(h, "9", "3", "").message);
		// BindHandler maps code 1000 to the already-registered message.
		assertEquals(Kingdom.instance.getString(R.string.error_registered), parse(new BindHandler(), "9", "1000", "").message);
		// Error replies pass no tokens to fillData.
		assertTrue(h.filled.isEmpty());
	}
}
