package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.net.response.ArrayResponse;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.data.AllianceEventInfo;
import com.melrolio.kingdom.util.StringUtils;

import java.util.Iterator;

class MemberListParser implements ResponseHandler {

	public void parseEvents(Iterator it, ArrayResponse resp, Object... objects) {
		// the two leading values are read and skipped
		StringUtils.parseInt((String) it.next(), 0);
		StringUtils.parseInt((String) it.next(), 0);
		// Unlike the two skipped values, the count uses Integer.valueOf and throws
		// NumberFormatException on a non-numeric token.
		int length = Integer.valueOf((String) it.next());
		for (int i = 0; i < length; i++) {
			// Each event is three tokens: kind, title, detail. The constructor takes title before kind,
			// so keep the two orders apart.
			int kind = Integer.valueOf((String) it.next());
			String title = (String) it.next();
			String detail = (String) it.next();

			AllianceEventInfo event = new AllianceEventInfo(title, kind, detail);
			// Entries are appended, and resp is never cleared here.
			resp.add(event);
		}
	}

	@Override
	public void fillData(Iterator it, Response resp, Object... objects) {
		parseEvents(it, (ArrayResponse) resp, objects);
	}

	public void describeEventsCode(Iterator it, ArrayResponse resp, Object... objects) {
		resp.message = RequestHelper.buildErrorMessage(resp.code);
	}

	@Override
	public void describeError(Iterator it, Response resp, Object... objects) {
		describeEventsCode(it, (ArrayResponse) resp, objects);
	}
}
