/*
 * Loads ChatService's three last-seen chat indexes from a reply, in world, alliance, private
 * order. On an error reply it resets all three to -100 and ends the session when the error token
 * is 2000.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

class ScoreHandler implements ResponseHandler {

	@Override
	public void fillData(Iterator valueSequence, Response feedback,
			Object... args) {
		ChatService.lastWorldIndex = Integer.valueOf((String) valueSequence.next());
		ChatService.lastAllianceIndex = Integer.valueOf((String) valueSequence.next());
		ChatService.lastPrivateIndex = Integer.valueOf((String) valueSequence.next());
		ChatService.lastIndexesLoaded = true;
	}

	@Override
	public void describeError(Iterator valueSequence, Response feedback,
			Object... args) {
		ChatService.lastWorldIndex = -100;
		ChatService.lastAllianceIndex = -100;
		ChatService.lastPrivateIndex = -100;

		// describeError runs only for codes parseResponse does not handle itself, so this 2000 is
		// read from the next token, not from the header.
		if (valueSequence.hasNext()) {
			final int errorCode = Integer.valueOf((String) valueSequence.next());
			switch (errorCode) {
			// session is no longer valid
			case 2000:
				ChatService.sessionActive = false;
				break;
			}
		}
	}

}
