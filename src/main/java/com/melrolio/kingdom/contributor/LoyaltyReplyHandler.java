/*
 * Messages for the loyalty-restore reply. fillData ignores the tokens and sets a fixed notice.
 * describeError maps codes 2500, 2501 and 2502 to their own notices and sends every other code to
 * RequestHelper's shared error text.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

class LoyaltyReplyHandler implements ResponseHandler {

		@Override
		public void fillData(Iterator it, Response response,
				Object... parameters) {
			response.message = Kingdom.instance.getString(R.string.service_notice_41);
		}

		@Override
		public void describeError(Iterator it, Response response,
				Object... parameters) {
			// Codes are checked in order; for example, 2501 fails the first test and selects
			// notice 40.
			if (response.code == 2500) {
				response.message = Kingdom.instance.getString(R.string.service_notice_43);
			} else if (response.code == 2501) {
				response.message = Kingdom.instance.getString(R.string.service_notice_40);
			} else if (response.code == 2502) {
				response.message = Kingdom.instance.getString(R.string.service_notice_39);
			} else {
				response.message = RequestHelper.buildErrorMessage(response.code);
			}
		}
		
	}
