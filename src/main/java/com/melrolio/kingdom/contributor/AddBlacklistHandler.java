/*
 * Handles the reply to a blacklist-add request: the first token is a status that either adds the
 * name to the shared blacklist or marks the Response as failed with a message.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

class AddBlacklistHandler implements ResponseHandler {

	@Override
	public void fillData(Iterator valueSequence, Response feedback,
			Object... args) {

		// args[0] is the name that FriendList.addToBlacklist passes to parseResponse.
		final String newFriendName = String.valueOf(args[0]);

		final int result = Integer
				.valueOf((String) valueSequence.next());
		// Any status other than 1 through 4 leaves feedback as the header set it, with code 0.
		switch (result) {
		case 1:
			synchronized (FriendList.blacklistNames) {
				FriendList.blacklistNames.add(newFriendName);
			}
			break;
		case 2:
			feedback.message = Kingdom.instance.getString(R.string.tip_same_friends);
			feedback.code = -1;
			break;
		case 3:
		case 4:
			feedback.code = -1;
			feedback.message = Kingdom.instance.getString(R.string.tip_invalid_user);
			break;
		}

	}

	@Override
	public void describeError(Iterator valueSequence, Response feedback,
			Object... args) {
		// do nothing.
	}

}
