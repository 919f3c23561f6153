/*
 * Handles the troop-training reply. On success it sets a fixed message and reads no tokens. Error
 * codes 2630 to 2635 each get their own string, and any other code goes to
 * RequestHelper.buildErrorMessage. Codes 2630 and 2631 reuse the strings that ServerErrorHandler
 * shows for 2041 and 2043.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

class BuildingStatusHandler implements ResponseHandler {
	@Override
	public void fillData(Iterator<String> it, Response response, Object... args) {
		response.message = Kingdom.instance.getString(2131034862);
	}

	@Override
	public void describeError(Iterator<String> rawData, Response response, Object... args) {
		if (response.code == 2630) {
			response.message = Kingdom.instance.getString(2131034351);
		} else if (response.code == 2631) {
			response.message = Kingdom.instance.getString(2131035069);
		} else if (response.code == 2632) {
			response.message = Kingdom.instance.getString(2131035071);
		} else if (response.code == 2633) {
			response.message = Kingdom.instance.getString(2131035080);
		} else if (response.code == 2634) {
			response.message = Kingdom.instance.getString(2131035081);
		} else if (response.code == 2635) {
			response.message = Kingdom.instance.getString(2131035008);
		} else {
			// Fallback for every code outside 2630 to 2635.
			response.message = RequestHelper.buildErrorMessage(response.code);
		}
	}
}
