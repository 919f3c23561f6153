/*
 * Reads entries into a GroupRecord. fillData casts the response, reads a count, then reads three
 * tokens per entry and passes each triple to GroupRecord.addEntry. describeError gives code 2721
 * its own string and defers to RequestHelper.buildErrorMessage otherwise.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.contributor.protocol.response.GroupRecord;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.util.StringUtils;

import java.util.Iterator;

class GroupDescriber implements ResponseHandler {

	public void readEntries(Iterator it, GroupRecord grp, Object... objects) {
		// Example: a count of 2 consumes 1 + 2×3 = 7 tokens.
		int length = StringUtils.parseInt((String) it.next(), 0);
		for (int i = 0; i < length; i++) {
			// Java evaluates arguments left to right, so the three it.next() calls take tokens in
			// stream order: the number first, then the two strings.
			grp.addEntry(StringUtils.parseInt((String) it.next(), 0), (String) it.next(),
					(String) it.next());
		}
	}
	
	@Override
	public void fillData(Iterator it, Response resp, Object... objects) {
		readEntries(it, (GroupRecord)resp, objects);
	}
	
	public void describeGroupCode(Iterator it, GroupRecord resp, Object... objects) {
		switch (resp.code) {
		case 2721:
			resp.message = Kingdom.instance.getString(2131034948);
			break;
		default:
			resp.message = RequestHelper.buildErrorMessage(resp.code);
			break;
		}
	}
	
	@Override
	public void describeError(Iterator it, Response resp, Object... objects) {
		describeGroupCode(it, (GroupRecord)resp, objects);
	}

	
}
