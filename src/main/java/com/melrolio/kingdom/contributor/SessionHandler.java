package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

class SessionHandler implements ResponseHandler {

	@Override
	public void fillData(Iterator valueSequence, Response feedback,
			Object... args) {

		ContributorApi.sessionId = (String) valueSequence.next();
		ContributorApi.sessionKey = (String) valueSequence.next();
		ContributorApi.sessionActive = true;
		ContributorApi.sessionUser = LoginManager.getUsername();

	}

	@Override
	public void describeError(Iterator valueSequence, Response feedback,
			Object... args) {
		// Do nothing here.
	}

}
