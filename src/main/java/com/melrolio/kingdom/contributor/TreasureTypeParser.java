/*
 * Handler for TreasureHelper.fetchEnhancedTreasure. fillData replaces info.code with the first
 * reply token, parsed with -1 as the fallback, and looks up its text with
 * TreasureHelper.getDescription.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.util.StringUtils;

import java.util.Iterator;

class TreasureTypeParser implements ResponseHandler {

	@Override
	public void fillData(Iterator<String> iterator,
			com.melrolio.kingdom.contributor.net.response.Response info, Object... arg) {

		info.code = StringUtils.parseInt(iterator.next(), -1);
		info.message = TreasureHelper.getDescription(info.code);
	}

	@Override
	public void describeError(Iterator<String> iterator,
			com.melrolio.kingdom.contributor.net.response.Response info, Object... arg) {

		if (info.code == 10) {

			info.message = Kingdom.instance
					.getString(R.string.feedback_enhance_stone_amount_atmost);
		} else if (info.code == 21) {

			// Code 21 carries its text in the reply itself, so the next token becomes the message
			// verbatim.
			info.message = iterator.next();
		} else {

			info.message = RequestHelper.buildErrorMessage(info.code);
		}
	}

}
