/*
 * Parses the army-info reply into the event held by an ArmyInfoResponse: a flag token, then a type
 * token that decides how many more tokens are read. The generic ResponseHandler methods cast to
 * ArmyInfoResponse and hand off to fillResult and describeResult, so any other Response type
 * throws ClassCastException.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.model.response.ArmyInfoResponse;
import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

class CommandHandler implements ResponseHandler {

		public void fillResult(Iterator it, ArmyInfoResponse response, Object... parameters) {
			// The flag must be numeric; Integer.valueOf throws on anything else before event is
			// touched.
			String token = (String)(it.next());
			// A zero flag reads nothing more, and event keeps its earlier values.
			if (Integer.valueOf(token).intValue() != 0) {
				int armType = Integer.valueOf((String) it.next());
				// Type 1 reads one value, type 2 reads two, type 3 reads five and type 100 reads
				// one text token. Any other type reads nothing further and leaves event.type
				// unchanged.
				if (armType == 1) {
					// response.event must already exist, because nothing here creates it. For
					// example, tokens 1, 1, 42 give event.id 42 and event.type 1, and the other
					// event fields keep their values.
					response.event.id = Integer.valueOf((String) it.next());
					response.event.type = armType;
				} else if (armType == 2) {
					response.event.treasureId = Integer.valueOf((String) it.next());
					response.event.count = Integer.valueOf((String) it.next());
					response.event.type = armType;
				} else if (armType == 3) {
					response.event.groupFirst = Integer.valueOf((String) it.next());		
					response.event.groupSecond = Integer.valueOf((String) it.next());
					response.event.groupThird = Integer.valueOf((String) it.next());
					response.event.groupFourth = Integer.valueOf((String) it.next());
					response.event.groupFifth = Integer.valueOf((String) it.next());
					response.event.type = armType;
				} else if (armType == 100) {
					// The type is set before the text is read, so if the text token is missing,
					// event.type is already 100 when next throws.
					response.event.type = armType;
					response.event.message = (String) it.next();
				}
			}			
			
		}

		@Override
		public void fillData(Iterator it, Response response, Object... parameters) {
			fillResult(it, (ArmyInfoResponse) response, parameters);
		}

		public void describeResult(Iterator it, ArmyInfoResponse response, Object... parameters) {
			response.message = RequestHelper.buildErrorMessage(response.code);
		}

		@Override
		public void describeError(Iterator it, Response response, Object... parameters) {
			describeResult(it, (ArmyInfoResponse) response, parameters);
		}
		
	}
