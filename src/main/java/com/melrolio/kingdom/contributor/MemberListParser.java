package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.net.response.ArrayResponse;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.data.AllianceEventInfo;
import com.melrolio.kingdom.util.StringUtils;

import java.util.Iterator;

class MemberListParser implements ResponseHandler {

	public void parseMembers(Iterator it, ArrayResponse resp, Object... objects) {
		// the two leading values are read and skipped
		StringUtils.parseInt((String) it.next(), 0);
		StringUtils.parseInt((String) it.next(), 0);
		// Unlike the two skipped values, the count uses Integer.valueOf and throws
		// NumberFormatException on a non-numeric token.
		int length = Integer.valueOf((String) it.next());
		for (int i = 0; i < length; i++) {
			// Each member is three tokens: sex, name, id. The constructor takes name before sex,
			// so keep the two orders apart.
			int sex = Integer.valueOf((String) it.next());
			String mName = (String) it.next();
			String mId = (String) it.next();

			AllianceEventInfo memberInfo = new AllianceEventInfo(mName, sex, mId);
			// Entries are appended, and resp is never cleared here.
			resp.add(memberInfo);
		}
	}

	@Override
	public void fillData(Iterator it, Response resp, Object... objects) {
		parseMembers(it, (ArrayResponse) resp, objects);
	}

	public void describeMembersCode(Iterator it, ArrayResponse resp, Object... objects) {
		resp.message = RequestHelper.buildErrorMessage(resp.code);
	}

	@Override
	public void describeError(Iterator it, Response resp, Object... objects) {
		describeMembersCode(it, (ArrayResponse) resp, objects);
	}
}
