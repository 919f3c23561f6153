/*
 * fillData ignores the reply tokens and sets the map-init text as the message; describeError uses
 * the port map-info failure text for code 2230 and RequestHelper's shared error text for any other
 * code.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

class MapInfoReplyHandler implements ResponseHandler {

		@Override
		public void fillData(Iterator it, Response response,
				Object... parameters) {
			response.message = Kingdom.instance.getString(R.string.error_map_init);			
		}

		@Override
		public void describeError(Iterator it, Response response,
				Object... parameters) {
			if (response.code == 2230) {
				response.message = Kingdom.instance.getString(R.string.tip_port_mapinfo_fail);
			} else {
				response.message = RequestHelper.buildErrorMessage(response.code);
			}
		}
		
	}
