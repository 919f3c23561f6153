/*
 * Reads the city status reply into ContributorService's shared clientSettings instead of into the
 * StatusResult. The StatusResult gets only a message, which describeError derives from its code.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.model.response.StatusResult;

import java.util.Iterator;

class CityStatusHandler implements ResponseHandler {

		@Override
		public void fillData(Iterator it, Response response, Object... parameters) {
			fillResult(it, (StatusResult) response, parameters);
		}

		public void fillResult(Iterator it, StatusResult response, Object... parameters) {
			// Consumes exactly one token. A non-numeric token throws NumberFormatException before
			// clientSettings is changed.
			int res = Integer.valueOf((String) it.next());
			ContributorService.clientSettings.setStatus(res);
		}

		@Override
		public void describeError(Iterator it, Response response, Object... parameters) {
			describeResult(it, (StatusResult) response, parameters);
		}

		public void describeResult(Iterator it, StatusResult response, Object... parameters) {
			response.message = RequestHelper.buildErrorMessage(response.code);
		}
		
	}
