/*
 * On success sets one fixed message. On failure, code 2600 gets its own string and every other
 * code the generic text from RequestHelper.buildErrorMessage.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

class ItemDescriber implements ResponseHandler {

	@Override
	public void fillData(Iterator it, Response resp, Object... objects) {
		resp.message = Kingdom.instance.getString(2131034941);
	}

	@Override
	public void describeError(Iterator it, Response resp, Object... objects) {
		switch (resp.code) {
		case 2600:
			resp.message = Kingdom.instance.getString(2131035008);
			break;
		default:
			resp.message = RequestHelper.buildErrorMessage(resp.code);
			break;
		}
	}
}
