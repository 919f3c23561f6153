/*
 * Sets the message for fetchItemAction's reply. fillData uses a fixed success tip without reading
 * any tokens; describeError maps 2470 to the security-check text, 2471 to the generic error tip,
 * and other codes to RequestHelper's error text.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

class SpeedUpReplyHandler implements ResponseHandler {

		@Override
		public void fillData(Iterator it, Response response,
				Object... parameters) {
			response.message = Kingdom.instance.getString(R.string.tip_action_success);
		}

		@Override
		public void describeError(Iterator it, Response response,
				Object... parameters) {
			if (response.code == 2470) {
				response.message = Kingdom.instance.getString(R.string.tip_security_check_fail);
			} else if (response.code == 2471) {
				response.message = Kingdom.instance.getString(R.string.tip_error);
			} else {
				response.message = RequestHelper.buildErrorMessage(response.code);
			}
		}
		
	}
