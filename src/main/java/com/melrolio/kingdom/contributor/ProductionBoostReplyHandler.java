/*
 * Sets the message for the production-boost reply. fillData ignores the tokens and uses a fixed
 * notice; describeError maps 2460 to the security-check text, 2302 to the generic error tip, and
 * any other code to RequestHelper's error text.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

class ProductionBoostReplyHandler implements ResponseHandler {

		@Override
		public void fillData(Iterator it, Response response,
				Object... parameters) {
			response.message = Kingdom.instance.getString(R.string.service_notice_32);
		}

		@Override
		public void describeError(Iterator it, Response response,
				Object... parameters) {
			if (response.code == 2460) {
                response.message = Kingdom.instance.getString(R.string.tip_security_check_fail);
            } else if (response.code == 2302) {
                response.message = Kingdom.instance.getString(R.string.tip_error);
            } else {
                response.message = RequestHelper.buildErrorMessage(response.code);
            }
		}
		
	}
