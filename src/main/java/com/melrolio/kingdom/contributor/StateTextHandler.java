/*
 * Handler for MapQuery.fetchCellByName replies. A success reply gets a fixed map string, and
 * describeError gives codes 2370 to 2373 each its own map error message. Every other code goes to
 * RequestHelper.buildErrorMessage, and neither method reads the iterator.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;

import java.util.Iterator;

class StateTextHandler implements ResponseHandler {

	@Override
	public void fillData(Iterator<String> iterator,
			com.melrolio.kingdom.contributor.net.response.Response info, Object... arg) {

		info.message = Kingdom.instance.getString(R.string.map_request_ok);
	}

	@Override
	public void describeError(Iterator<String> iterator,
			com.melrolio.kingdom.contributor.net.response.Response info, Object... arg) {

		// Only info.code decides the text.
		switch (info.code) {

		case 2370:
			info.message = Kingdom.instance.getString(R.string.error_map_range);
			break;

		case 2371:
			info.message = Kingdom.instance.getString(R.string.error_map_matching);
			break;
			
		case 2372:
			info.message = Kingdom.instance.getString(R.string.error_map_only_attack_outcity);
			break;
			
		case 2373:
			info.message = Kingdom.instance.getString(R.string.error_map_only_enhancable);
			break;
			
		default:
			info.message = RequestHelper.buildErrorMessage(info.code);
			break;
		}
	}

}
