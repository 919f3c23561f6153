/*
 * Handles the reply for loadDetail. Success sets a fixed message. Only codes 2300, 2301 and 2302
 * are mapped, reusing strings also shown by ServerErrorHandler, and there is no default branch.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

class TaskErrorHandler implements ResponseHandler {
	@Override
	public void fillData(Iterator<String> it, Response response, Object... args) {
		response.message = Kingdom.instance.getString(2131034609);
	}

	@Override
	public void describeError(Iterator<String> rawData, Response response, Object... args) {
		int error = response.code;
		// Any code other than the three below leaves response.message as it was, because the
		// switch has no default.
		switch (error) {
		case 2300:
			response.message = Kingdom.instance.getString(2131034349);
			break;
		case 2301:
			response.message = Kingdom.instance.getString(2131034610);
			break;
		case 2302:
			response.message = Kingdom.instance.getString(2131034350);
			break;
		}
	}
}
