/*
 * Rebuilds ChatService's summary lines from a reply, keeping only the first entry, formatted as
 * "name:completion".
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

class SummaryHandler implements ResponseHandler {

	@Override
	public void fillData(Iterator valueSequence, Response feedback,
			Object... args) {

		// With no list there is nothing to fill, so the reply tokens are left unread.
		if (ChatService.summaryLines != null) {
			ChatService.summaryLines.clear();
		} else {
			return;
		}

		final int loadedCount = Integer.valueOf((String) valueSequence.next());
		// A count of 0 leaves the list empty after the clear above.
		if (loadedCount == 0) {
			return;
		}

		// only the first entry is read
		final String achievementId = (String) valueSequence.next();
		final String achievementName = (String) valueSequence.next();
		// Example: id "7", name "Scout" and completion "3/5" add the line "Scout:3/5". The id is
		// read only to step past it.
		final String achievementCompletion = (String) valueSequence.next();

		final StringBuilder builder = new StringBuilder();
		builder.append(String.format("%1$s:%2$s", achievementName,
				achievementCompletion));

		String wrappedText = builder.toString();
		ChatService.summaryLines.add(wrappedText);

	}

	@Override
	public void describeError(Iterator valueSequence, Response feedback,
			Object... args) {
        //Do nothing here.
	}

}
