/*
 * Fills a reply's message text. fillData always sets one fixed success string, and describeError
 * maps the reply code to a string resource. TreasureHelper shares one instance between
 * fetchTreasureInfo and buyGoods.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;

import java.util.Iterator;

class ErrorCodeHandler implements ResponseHandler {

	@Override
	public void fillData(Iterator<String> iterator,
			com.melrolio.kingdom.contributor.net.response.Response info, Object... arg) {

		info.message = Kingdom.instance.getString(R.string.refine_request_ok);
	}

	@Override
	public void describeError(Iterator<String> iterator,
			com.melrolio.kingdom.contributor.net.response.Response info, Object... arg) {

		// Only info.code is consulted; the iterator is never read, so any tokens left in the reply
		// stay unconsumed.
		if (info.code == 2000) {
			info.message = Kingdom.instance.getString(R.string.msg_no_stone);
		} else if (info.code == 2000) {
			info.message = Kingdom.instance.getString(R.string.msg_no_stone);
		} else if (info.code == 2280) {
			info.message = Kingdom.instance.getString(R.string.feedback_no_item);
		} else if (info.code == 2560) {
			info.message = Kingdom.instance.getString(R.string.msg_no_treasure);
		} else if (info.code == 2561) {
			info.message = Kingdom.instance.getString(R.string.msg_no_bid_yet);
		} else if (info.code == 2562) {
			info.message = Kingdom.instance.getString(R.string.msg_no_bid_history);
		} else if (info.code == 2563) {
			info.message = Kingdom.instance
					.getString(R.string.msg_treasure_already_sold);
		} else {
			// Any code without its own branch, such as 2564, gets the generic text that
			// RequestHelper.buildErrorMessage builds from the number.
			info.message = RequestHelper.buildErrorMessage(info.code);
		}
	}

}
