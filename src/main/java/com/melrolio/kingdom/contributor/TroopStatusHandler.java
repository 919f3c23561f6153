/*
 * Handles the buy-with-coins reply. On success it parses the first token as an integer, which
 * becomes 0 if unparseable, and formats it into a fixed string. Codes 2760 to 2764 have their own
 * strings, and other codes go to buildErrorMessage.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.util.StringUtils;

import java.util.Iterator;

class TroopStatusHandler implements ResponseHandler {
	@Override
	public void fillData(Iterator<String> it, Response response, Object... args) {
		// it.next() needs at least one token after the status. For example, a token of 25 is
		// formatted as 25, and a token of "x" is formatted as 0.
		int value = StringUtils.parseInt(it.next(), 0);
		response.message = String.format(Kingdom.instance.getString(2131034421), value);
	}

	@Override
	public void describeError(Iterator<String> rawData, Response response, Object... args) {
		switch (response.code) {
		case 2760:
			response.message = Kingdom.instance.getString(2131035038);
			break;
		case 2761:
			response.message = Kingdom.instance.getString(2131035009);
			break;
		case 2762:
			response.message = Kingdom.instance.getString(2131035072);
			break;
		case 2763:
			response.message = Kingdom.instance.getString(2131035045);
			break;
		case 2764:
			response.message = Kingdom.instance.getString(2131035076);
			break;
		default:
			// Covers every code outside 2760 to 2764.
			response.message = RequestHelper.buildErrorMessage(response.code);
		}
	}
}
