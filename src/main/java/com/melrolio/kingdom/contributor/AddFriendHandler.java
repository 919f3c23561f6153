/*
 * Handles the reply to an add-friend request: the first token is a status that either adds the
 * name to the shared friend list or sets code -1 and a message on the Response.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

class AddFriendHandler implements ResponseHandler {

	@Override
	public void fillData(Iterator valueSequence, Response feedback,
			Object... args) {

		final String friendName = String.valueOf(args[0]);
		final int result = Integer
				.valueOf((String) valueSequence.next());

		// Status 1 adds the name under the list's lock. Status 2 means the name is already there,
		// and 3 or 4 means the user is invalid. Any other value leaves code 0 from the header.
		switch (result) {
		case 1:
			synchronized (FriendList.friendNames) {
				FriendList.friendNames.add(friendName);
			}
			break;
		case 2:
			feedback.message = Kingdom.instance.getString(R.string.tip_same_friends);
			feedback.code = -1;
			break;
		case 3:
		case 4:
			feedback.message = Kingdom.instance.getString(R.string.tip_invalid_user);
			feedback.code = -1;
			break;
		}

	}

	@Override
	public void describeError(Iterator valueSequence, Response feedback,
			Object... args) {
		//do nothing.
	}

}
