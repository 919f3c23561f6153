/*
 * Applies a blacklist-remove reply: status 1 removes the name in args[0] from the shared
 * blacklist, and any other status sets code -1 and a failure message.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

class RemoveBlacklistHandler implements ResponseHandler {

	@Override
	public void fillData(Iterator valueSequence, Response feedback,
			Object... args) {

		String removedFriendName = String.valueOf(args[0]);

		final int result = Integer
				.valueOf((String) valueSequence.next());
		if (result == 1) {
			synchronized (FriendList.blacklistNames) {
				// ArrayList.remove(Object) drops only the first equal entry and does nothing if
				// the name is absent.
				FriendList.blacklistNames.remove(removedFriendName);
			}
		} else {
			feedback.code = -1;
			feedback.message = Kingdom.instance
					.getString(R.string.tip_remove_blacklist_failed);
		}

	}

	@Override
	public void describeError(Iterator valueSequence, Response feedback,
			Object... args) {
		//do nothing.
	}

}
