/*
 * Replaces the shared blacklist with the names in a load reply: a count token, then that many
 * names, after which the list is flagged as loaded.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

class BlacklistLoadHandler implements ResponseHandler {

	@Override
	public void fillData(Iterator valueSequence, Response feedback,
			Object... args) {

		synchronized (FriendList.blacklistNames) {

			final int receivedCount = Integer.valueOf((String) valueSequence
					.next());

			// If the reply holds fewer names than the count, next() throws partway through. The
			// list is left partly filled, blacklistLoaded is unchanged, and parseResponse catches
			// the exception.
			FriendList.blacklistNames.clear();
			for (int i = 0; i < receivedCount; i++) {
				FriendList.blacklistNames
						.add((String) valueSequence.next());
			}
			FriendList.blacklistLoaded = true;
		}

	}

	@Override
	public void describeError(Iterator valueSequence, Response feedback,
			Object... args) {
		//do nothing
	}

}
