/*
 * On success sets one fixed message. On failure, codes 2700 to 2703 map to dedicated strings and
 * all other codes go to RequestHelper.buildErrorMessage.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

class StringResourceDescriber implements ResponseHandler {

	@Override
	public void fillData(Iterator it, Response resp,
			Object... objects) {
		resp.message = Kingdom.instance.getString(2131034940);
	}

	@Override
	public void describeError(Iterator it, Response resp, Object... objects) {
		switch (resp.code) {
		case 2700:
			resp.message = Kingdom.instance.getString(2131035065);
			break;
		case 2701:
			resp.message = Kingdom.instance.getString(2131035074);
			break;
		case 2702:
			resp.message = Kingdom.instance.getString(2131035073);
			break;
		case 2703:
			// This string id is the same one used for code 2600 in ItemDescriber, 2673 in
			// ResultDescriber and 2692 in SubGroupDescriber.
			resp.message = Kingdom.instance.getString(2131035008);
			break;
		default:
			resp.message = RequestHelper.buildErrorMessage(resp.code);
		}
	}
}
