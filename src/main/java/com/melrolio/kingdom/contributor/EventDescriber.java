/*
 * Sets the message for an event request. fillData always sets one fixed string, and describeError
 * picks a string for codes 2160 to 2163 and otherwise defers to RequestHelper.buildErrorMessage.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

class EventDescriber implements ResponseHandler {

	@Override
	public void fillData(Iterator it, Response resp,
			Object... objects) {
		resp.message = Kingdom.instance.getString(2131034513);
	}

	@Override
	public void describeError(Iterator it, Response resp, Object... objects) {
		// The checks compare distinct values, so their order (2160, 2163, 2161, 2162) does not
		// change which string is chosen.
		if (resp.code == 2160) {
			resp.message = Kingdom.instance.getString(2131034512);
		} else if (resp.code == 2163) {
			resp.message = Kingdom.instance.getString(2131034511);
		} else if (resp.code == 2161) {
			resp.message = Kingdom.instance.getString(2131034510);
		} else if (resp.code == 2162) {
			resp.message = Kingdom.instance.getString(2131034509);
		} else {
			resp.message = RequestHelper.buildErrorMessage(resp.code);
		}
	}
}
