/*
 * Handles replies whose success carries no data: fillData reads no tokens and leaves the
 * StatusResult as it is, and describeError sets the message to the shared error text for the code.
 * Both methods cast to StatusResult first.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.model.response.StatusResult;

import java.util.Iterator;

class EmptyStatusHandler implements ResponseHandler {

		@Override
		public void fillData(Iterator it, Response response, Object... parameters) {
			fillResult(it, (StatusResult) response, parameters);
		}

		public void fillResult(Iterator it, StatusResult response, Object... parameters) {
			// empty status
		}

		@Override
		public void describeError(Iterator it, Response response, Object... parameters) {
			describeResult(it, (StatusResult) response, parameters);
		}

		public void describeResult(Iterator it, StatusResult response, Object... parameters) {
			response.message = RequestHelper.buildErrorMessage(response.code);
		}
		
	}
