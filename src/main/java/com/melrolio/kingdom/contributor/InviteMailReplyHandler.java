/*
 * Builds the invite-mail reply message. fillData reads one flag token, and describeError always
 * uses RequestHelper's shared error text for the code.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

class InviteMailReplyHandler implements ResponseHandler {

		@Override
		public void fillData(Iterator it, Response response,
				Object... parameters) {
			// Flag 0 gives the without-inviter tip; any other number gives the error text for the
			// current response.code. A non-numeric flag throws NumberFormatException.
			if (Integer.valueOf((String) (it.next())).intValue() == 0) {
                response.message = Kingdom.instance.getString(R.string.tip_stat_without_inviter);
            } else {
                response.message = RequestHelper.buildErrorMessage(response.code);
            }
		}

		@Override
		public void describeError(Iterator it, Response response,
				Object... parameters) {
			response.message = RequestHelper.buildErrorMessage(response.code);
		}
		
	}
