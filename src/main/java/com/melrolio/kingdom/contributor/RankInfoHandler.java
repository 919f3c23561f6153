/*
 * Builds a success message from up to two optional tokens, metal and then gold, either of which
 * counts as 0 when missing or unparseable. A positive metal value takes precedence and is
 * formatted with its enhance level and treasure name from TreasureHelper. Otherwise a positive
 * gold is formatted into the message, and if neither is positive a fixed string is used.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.util.StringUtils;

import java.util.Iterator;

class RankInfoHandler implements ResponseHandler {
	@Override
	public void fillData(Iterator<String> it, Response response, Object... args) {
		int metal = it.hasNext() ? StringUtils.parseInt(it.next(), 0) : 0;
		int gold = it.hasNext() ? StringUtils.parseInt(it.next(), 0) : 0;
		// Example: tokens 0 and 50 skip this branch, and the gold branch formats 50. Tokens 3 and
		// 50 ignore the gold entirely.
		if (metal > 0) {
			response.message = String.format(Kingdom.instance.getString(2131034758), TreasureHelper.getEnhanceLevel(metal),
				TreasureHelper.getTreasureName(metal));
		} else if (gold > 0) {
			response.message = String.format(Kingdom.instance.getString(2131034757), gold);
		} else {
			response.message = Kingdom.instance.getString(2131034345);
		}
	}

	@Override
	public void describeError(Iterator<String> rawData, Response response, Object... args) {
		// Every error uses the generic builder.
		response.message = RequestHelper.buildErrorMessage(response.code);
	}
}
