/*
 * Handles codes 2680 to 2683 by giving each its own string, and sends any other code to
 * buildErrorMessage. On success it reads nothing and writes nothing.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

class ItemStatusHandler implements ResponseHandler {
	/**
	 * Left empty, so a successful reply leaves the response exactly as it was given.
	 */
	@Override
	public void fillData(Iterator<String> it, Response response, Object... args) {
	}

	@Override
	public void describeError(Iterator<String> rawData, Response response, Object... args) {
		switch (response.code) {
		case 2680:
			response.message = Kingdom.instance.getString(2131034993);
			break;
		case 2681:
			response.message = Kingdom.instance.getString(2131034996);
			break;
		case 2682:
			response.message = Kingdom.instance.getString(2131034997);
			break;
		case 2683:
			response.message = Kingdom.instance.getString(2131034994);
			break;
		// Covers every code other than the four listed above.
		default:
			response.message = RequestHelper.buildErrorMessage(response.code);
			break;
		}
	}
}
