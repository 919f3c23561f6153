/*
 * Handles the reply for loadNearby. Success sets a fixed message. Codes 2040 to 2045 have their
 * own strings, and any other code goes to buildErrorMessage. Several strings are shared: 2040 and
 * 2045 with TaskErrorHandler's 2302 and 2300, and 2041 and 2043 with BuildingStatusHandler's 2630
 * and 2631.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

class ServerErrorHandler implements ResponseHandler {
	@Override
	public void fillData(Iterator<String> it, Response response, Object... args) {
		// No tokens are read, so the text is fixed.
		response.message = Kingdom.instance.getString(2131034348);
	}

	@Override
	public void describeError(Iterator<String> rawData, Response response, Object... args) {
		int error = response.code;
		switch (error) {
		case 2040:
			response.message = Kingdom.instance.getString(2131034350);
			break;
		case 2041:
			response.message = Kingdom.instance.getString(2131034351);
			break;
		case 2042:
			response.message = Kingdom.instance.getString(2131034352);
			break;
		case 2043:
			response.message = Kingdom.instance.getString(2131035069);
			break;
		case 2044:
			response.message = Kingdom.instance.getString(2131034353);
			break;
		case 2045:
			response.message = Kingdom.instance.getString(2131034349);
			break;
		default:
			// Covers every code outside 2040 to 2045.
			response.message = RequestHelper.buildErrorMessage(error);
			break;
		}
	}
}
