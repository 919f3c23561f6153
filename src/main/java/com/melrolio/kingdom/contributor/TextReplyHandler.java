package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

/**
 * Replies of the general's and the treasures' requests (273–275, 278, 279, 282): P1 the server's
 * text; a number after it (275: the special points left, 278: 1 when the kingdom changed) goes to
 * response.data.
 */
class TextReplyHandler implements ResponseHandler {

	@Override
	public void fillData(Iterator<String> it, Response response, Object... args) {
		response.message = it.next();
		String value = it.hasNext() ? it.next() : "";
		if (value.length() > 0) {
			response.data = Integer.valueOf(value);
		}
	}

	@Override
	public void describeError(Iterator<String> it, Response response, Object... args) {
		response.message = RequestHelper.buildErrorMessage(response.code);
	}
}
