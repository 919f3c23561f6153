/*
 * Parses a member-contribution list into a ListResponse. The reply is a count token followed by
 * five tokens per member, and each group becomes a MemberInfo appended to resp.members.
 * describeError only builds the generic message from the code.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.network.callback.ListResponse;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.data.MemberInfo;
import com.melrolio.kingdom.log.KingdomLog;

import java.util.Iterator;

class FeedbackUnitParser implements ResponseHandler {

	public void parseUnit(Iterator it, ListResponse resp, Object... objects) {

		// The count is read first and drives the loop. A count larger than the remaining tokens
		// ends in NoSuchElementException, and any non-numeric count or field throws
		// NumberFormatException. Example: a count of 2 consumes 1 + 2×5 = 11 tokens.
		resp.totalMember = Integer.valueOf((String) it.next());

		KingdomLog.info("feedback.mUnionUnit.mTotalMember:" + resp.totalMember);

		for (int i = 0; i < resp.totalMember; i++) {
			String username = (String) it.next();
			int auLevel = Integer.valueOf((String) it.next());
			int goldContribute = Integer.valueOf((String) it.next());
			int foodContribute = Integer.valueOf((String) it.next());
			int stoneContribute = Integer.valueOf((String) it.next());
			MemberInfo member = new MemberInfo(username, auLevel,
					goldContribute, foodContribute, stoneContribute);
			
			resp.members.add(member);
		}
	}

	@Override
	public void fillData(Iterator it, Response resp, Object... objects) {
		parseUnit(it, (ListResponse) resp, objects);
	}

	public void describeUnit(Iterator it, ListResponse resp, Object... objects) {
		resp.message = RequestHelper.buildErrorMessage(resp.code);
	}

	@Override
	public void describeError(Iterator it, Response resp, Object... objects) {
		describeUnit(it, (ListResponse) resp, objects);
	}
}
