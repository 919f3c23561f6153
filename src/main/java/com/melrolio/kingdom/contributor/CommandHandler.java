package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.model.response.ArmyInfoResponse;
import com.melrolio.kingdom.contributor.model.response.Response;

import java.util.Iterator;

/**
 * Reads a flag token. When the flag is non-zero, a type token decides how many value tokens
 * follow.
 */
class CommandHandler implements ResponseHandler {

		public void fillResult(Iterator it, ArmyInfoResponse response, Object... parameters) {
			String checkListLength = (String)(it.next());
			// A zero flag reads nothing more, and info keeps its earlier values.
			if (Integer.valueOf(checkListLength).intValue() != 0) {
				int armType = Integer.valueOf((String) it.next());
				// Type 1 reads one value, type 2 reads two, type 3 reads five and type 100 reads
				// one text token. Any other type reads nothing further and leaves info.type
				// unchanged.
				if (armType == 1) {
					response.info.singleValue = Integer.valueOf((String) it.next());
					response.info.type = armType;
				} else if (armType == 2) {
					response.info.pairFirst = Integer.valueOf((String) it.next());
					response.info.pairSecond = Integer.valueOf((String) it.next());
					response.info.type = armType;
				} else if (armType == 3) {
					response.info.groupFirst = Integer.valueOf((String) it.next());		
					response.info.groupSecond = Integer.valueOf((String) it.next());
					response.info.groupThird = Integer.valueOf((String) it.next());
					response.info.groupFourth = Integer.valueOf((String) it.next());
					response.info.groupFifth = Integer.valueOf((String) it.next());
					response.info.type = armType;
				} else if (armType == 100) {
					// The type is set before the text is read, so a missing text token still
					// leaves type 100 behind.
					response.info.type = armType;
					response.info.text = (String) it.next();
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
