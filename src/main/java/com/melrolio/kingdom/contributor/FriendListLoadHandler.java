/*
 * Replaces the shared friend list with the names from a load reply, which holds a count token and
 * then that many names, and then marks the list as loaded.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

class FriendListLoadHandler implements ResponseHandler {

	@Override
	public void fillData(Iterator valueSequence, Response feedback,
			Object... args) {

		// Read before the lock is taken. A non-numeric count throws here, before the existing list
		// is cleared.
		final int receivedCount = Integer
				.valueOf((String) valueSequence.next());

		synchronized (FriendList.friendNames) {
			FriendList.friendNames.clear();

			for (int i = 0; i < receivedCount; i++) {
				FriendList.friendNames
						.add((String) valueSequence.next());
			}
			FriendList.friendsLoaded = true;
		}
	}

	@Override
	public void describeError(Iterator valueSequence, Response feedback,
			Object... args) {
		//nothing to do.
	}

}
