/*
 * Handler for TreasureHelper.equipTreasure replies. A success reply gets a fixed string, codes
 * 1000 and 1001 get their own messages, and every other code goes to
 * RequestHelper.buildErrorMessage.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;

import java.util.Iterator;

class ErrorTextHandler implements ResponseHandler {

	@Override
	public void fillData(Iterator<String> iterator,
			com.melrolio.kingdom.contributor.net.response.Response info, Object... arg) {

		info.message = Kingdom.instance.getString(R.string.response_ok);
	}

	@Override
	public void describeError(Iterator<String> iterator,
			com.melrolio.kingdom.contributor.net.response.Response info, Object... arg) {

		// Only info.code decides the text; the iterator stays untouched.
		switch (info.code) {

		case 1000:
			info.message = Kingdom.instance
					.getString(R.string.error_treasure_already_worn);
			break;

		case 1001:
			info.message = Kingdom.instance
					.getString(R.string.error_treasure_not_owned);
			break;

		default:
			info.message = RequestHelper.buildErrorMessage(info.code);
			break;
		}
	}

}
