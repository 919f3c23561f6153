/*
 * Builds the harvest reply's message. On success, the first payload token is read as an integer
 * and placed into the harvest_done string. On failure, the generic message for the response code
 * is used.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

/**
 * Reply 610: P1 the food the troops gathered.
 */
class HarvestHandler implements ResponseHandler {

	@Override
	public void fillData(Iterator<String> it, Response response, Object... args) {
		// A first token that is not a number makes Integer.valueOf throw NumberFormatException.
		response.message = Kingdom.instance.getString(R.string.harvest_done, Integer.valueOf(it.next()));
	}

	@Override
	public void describeError(Iterator<String> it, Response response, Object... args) {
		response.message = RequestHelper.buildErrorMessage(response.code);
	}
}
