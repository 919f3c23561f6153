/*
 * Messages for the unit-info reply. fillData chooses its text from parameters[0], which
 * fetchUnitInfo passes as the requested index: 0 gives the feeding title, 1 gives the defense
 * title, and any other value leaves the message untouched. describeError maps 2252 and 2250 to
 * their own texts and other codes to RequestHelper's error text.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

class UnitInfoReplyHandler implements ResponseHandler {

		@Override
		public void fillData(Iterator it, Response response,
				Object... parameters) {
			// String.valueOf followed by parseInt accepts either an Integer or a numeric String.
			// An empty parameters array throws ArrayIndexOutOfBoundsException.
			if (Integer.parseInt(String.valueOf(parameters[0])) == 0) {
				response.message = Kingdom.instance.getString(R.string.world_detail_feeding_title);
			} else if (Integer.parseInt(String.valueOf(parameters[0])) == 1) {
				response.message = Kingdom.instance.getString(R.string.world_detail_defense_title);
			}
		}

		@Override
		public void describeError(Iterator it, Response response,
				Object... parameters) {
			if (response.code == 2252) {
				response.message = Kingdom.instance.getString(R.string.tip_wait_or_call_alliance);
			} else if (response.code == 2250) {
				response.message = Kingdom.instance.getString(R.string.error_world_detail_unit);
			} else {
				response.message = RequestHelper.buildErrorMessage(response.code);
			}
		}
		
	}
