/*
 * On success sets one fixed message. On failure, code 2150 gets its own string and any other code
 * the generic text from RequestHelper.buildErrorMessage.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

class FlagDescriber implements ResponseHandler {

	@Override
	public void fillData(Iterator it, Response resp,
			Object... objects) {
		resp.message = Kingdom.instance.getString(2131034505);
	}

	@Override
	public void describeError(Iterator it, Response resp, Object... objects) {
		if (resp.code == 2150) {
			resp.message = Kingdom.instance.getString(2131034508);
		} else {
			resp.message = RequestHelper.buildErrorMessage(resp.code);
		}
	}
}
