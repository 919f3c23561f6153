/*
 * Handles the donation reply. Success sets a fixed message. Error code 2 takes its message from
 * the next reply token, so that code requires at least one token after it. Codes 2640 to 2643 map
 * to their own strings, and any other code uses buildErrorMessage.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

class MarketStatusHandler implements ResponseHandler {
	@Override
	public void fillData(Iterator<String> it, Response response, Object... args) {
		response.message = Kingdom.instance.getString(2131034931);
	}

	@Override
	public void describeError(Iterator<String> rawData, Response response, Object... args) {
		int error = response.code;

		switch (error) {
		case 2:
			// The server supplies the text itself. The token is shown as it arrives.
			response.message = rawData.next();
			break;
		case 2640:
			response.message = Kingdom.instance.getString(2131034934);
			break;
		case 2641:
			response.message = Kingdom.instance.getString(2131035075);
			break;
		case 2642:
			response.message = Kingdom.instance.getString(2131034932);
			break;
		case 2643:
			response.message = Kingdom.instance.getString(2131034933);
			break;
		default:
			response.message = RequestHelper.buildErrorMessage(error);
			break;
		}
	}
}
