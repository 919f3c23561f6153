/*
 * Handles the reply to sending troops to a mine. On success it sets a fixed message. Codes 2590 to
 * 2596 each have a string, and any other code is built by RequestHelper.buildErrorMessage. The
 * handler reads no tokens in either case.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

class MailStatusHandler implements ResponseHandler {
	@Override
	public void fillData(Iterator<String> it, Response response, Object... args) {
		// Ignores the reply tokens, so the success text is the same whatever the server returns.
		response.message = Kingdom.instance.getString(2131034945);
	}

	@Override
	public void describeError(Iterator<String> rawData, Response response, Object... args) {
		switch (response.code) {
		case 2590:
			response.message = Kingdom.instance.getString(2131034942);
			break;
		case 2591:
			response.message = Kingdom.instance.getString(2131035062);
			break;
		case 2592:
			response.message = Kingdom.instance.getString(2131034939);
			break;
		case 2593:
			response.message = Kingdom.instance.getString(2131034951);
			break;
		case 2594:
			response.message = Kingdom.instance.getString(2131034950);
			break;
		case 2595:
			response.message = Kingdom.instance.getString(2131034952);
			break;
		case 2596:
			response.message = Kingdom.instance.getString(2131034946);
			break;
		// Covers every code outside 2590 to 2596.
		default:
			response.message = RequestHelper.buildErrorMessage(response.code);
			break;
		}
	}
}
