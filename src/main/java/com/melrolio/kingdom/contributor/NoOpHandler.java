/*
 * Ignores both the success data and the error tokens. It fits requests where only the code and
 * message set by parseResponse matter.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

class NoOpHandler implements ResponseHandler {

	@Override
	public void fillData(Iterator valueSequence, Response feedback,
			Object... args) {
		// do nothing
	}

	@Override
	public void describeError(Iterator valueSequence, Response feedback,
			Object... args) {
		// do nothing
	}
}
