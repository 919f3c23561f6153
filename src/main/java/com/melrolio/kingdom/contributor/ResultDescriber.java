/*
 * Takes the success message from the first extra argument rather than from the token stream.
 * Failure codes 2670 to 2673 map to dedicated strings, with RequestHelper.buildErrorMessage for
 * the rest.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.util.StringUtils;

import java.util.Iterator;

class ResultDescriber implements ResponseHandler {

	@Override
	public void fillData(Iterator it, Response resp, Object... objects) {
		// objects needs at least one non-null element: an empty array throws
		// ArrayIndexOutOfBoundsException, and a null element fails at toString. A parsed 0 picks
		// the first string and any other result the second.
		Object value = objects[0];
		if (StringUtils.parseInt(value.toString(), 0) == 0) {
			resp.message = Kingdom.instance.getString(2131034943);
		} else {
			resp.message = Kingdom.instance.getString(2131034947);
		}
	}

	@Override
	public void describeError(Iterator it, Response resp, Object... objects) {
		switch (resp.code) {
		case 2670:
			resp.message = Kingdom.instance.getString(2131035059);
			break;
		case 2671:
			resp.message = Kingdom.instance.getString(2131035060);
			break;
		case 2672:
			resp.message = Kingdom.instance.getString(2131035066);
			break;
		case 2673:
			resp.message = Kingdom.instance.getString(2131035008);
			break;
		default:
			resp.message = RequestHelper.buildErrorMessage(resp.code);
		}
	}
}
