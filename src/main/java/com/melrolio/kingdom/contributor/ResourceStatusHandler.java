/*
 * Handles the quick-battle reply. Success sets a fixed message without reading tokens. Code 2710
 * has its own string, and every other code shares one fixed string instead of calling
 * RequestHelper.buildErrorMessage.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

class ResourceStatusHandler implements ResponseHandler {
	@Override
	public void fillData(Iterator<String> it, Response response, Object... args) {
		response.message = Kingdom.instance.getString(2131034989);
	}

	@Override
	public void describeError(Iterator<String> rawData, Response response, Object... args) {
		switch (response.code) {
		case 2710:
			response.message = Kingdom.instance.getString(2131034990);
			break;
		default:
			// This fallback replaces the generic builder, so the text does not vary with the code.
			response.message = Kingdom.instance.getString(2131034991);
		}
	}
}
