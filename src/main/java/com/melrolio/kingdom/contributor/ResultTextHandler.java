/*
 * Handler for MapQuery.fetchCellInfo replies. Success sets a fixed map-cell string, code 2540 gets
 * its own message, and any other code goes to RequestHelper.buildErrorMessage; the iterator is
 * never read.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;

import java.util.Iterator;

class ResultTextHandler implements ResponseHandler {

	@Override
	public void fillData(Iterator<String> iterator,
			com.melrolio.kingdom.contributor.net.response.Response info, Object... arg) {

		info.message = Kingdom.instance.getString(R.string.map_cell_request_ok);
	}

	@Override
	public void describeError(Iterator<String> iterator,
			com.melrolio.kingdom.contributor.net.response.Response info, Object... arg) {

		switch (info.code) {

		case 2540:
			info.message = Kingdom.instance.getString(R.string.msg_no_resource);
			break;

		default:
			info.message = RequestHelper.buildErrorMessage(info.code);
			break;
		}
	}

}
