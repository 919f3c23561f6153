/*
 * Stores a new chat session from a success reply. It reads the session id and then the chat URL,
 * in that token order, and marks the session active for the current username.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

class SessionHandler implements ResponseHandler {

	@Override
	public void fillData(Iterator valueSequence, Response feedback,
			Object... args) {

		ChatService.sessionId = (String) valueSequence.next();
		ChatService.chatUrl = (String) valueSequence.next();
		ChatService.sessionActive = true;
		ChatService.sessionUser = LoginManager.getUsername();

	}

	@Override
	public void describeError(Iterator valueSequence, Response feedback,
			Object... args) {
		// Do nothing here.
	}

}
