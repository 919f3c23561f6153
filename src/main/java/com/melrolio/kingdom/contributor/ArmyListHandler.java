/*
 * Parses an alliance-list reply into ArmyResponse.alliances, adding one AllianceInfo per entry,
 * and turns error codes into messages. After a skipped token and an entry count, each entry is
 * name, id, member count, level, rank and notice. A notice split across several tokens is rebuilt
 * by reading ahead until the next integer token. fillData and describeError only cast to
 * ArmyResponse and delegate.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.contributor.net.response.ArmyResponse;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.model.AllianceInfo;
import com.melrolio.kingdom.util.StringUtils;

import java.util.Iterator;

class ArmyListHandler implements ResponseHandler {
	public void fillArmyEntries(Iterator<String> it, ArmyResponse response, Object... args) {
		int length;
		String name = null, lookahead = null;
		// The first token is skipped unread.
		it.next();
		// Integer.valueOf throws on a non-numeric count. A count of 0 adds no entries.
		length = Integer.valueOf(it.next());
		String rank, notice;
		// Reads one token ahead per entry. An integer look-ahead becomes the next entry's id and
		// nextName becomes its name; non-integer look-aheads are appended to notice.
		for (int i = 0; i < length; ++i) {
			// name is null only for the first entry. Each later entry uses the name found while
			// reading ahead for the entry before it.
			if (name == null) {
				name = it.next();
			}
			int id = lookahead != null ? Integer.valueOf(lookahead) : Integer.valueOf(it.next());
			int memberCount = Integer.valueOf(it.next());
			int level = Integer.valueOf(it.next());

			rank = it.next();
			notice = it.next();

			// Trace with tokens A 7 12 3 r hello world B 8: the entry gets id 7, members 12, level
			// 3, rank r and notice hello. The read-ahead finds B, which is not an integer, so the
			// notice becomes "helloworld" (joined with no separator) and nextName becomes B. The
			// next read-ahead finds 8 and stops, so the next entry is B with id 8.
			String nextName = it.next();
			if (it.hasNext()) {
				lookahead = it.next();
				// tokens up to the next numeric id still belong to this entry's text
				while (!StringUtils.isInteger(lookahead)) {
					notice = notice + nextName;
					nextName = lookahead;
					if (it.hasNext()) {
						lookahead = it.next();
					} else {
						break;
					}
				}
			} else {
				// This runs when the token after the notice was the last one. Clearing both makes
				// a further entry read its name and id afresh from the iterator.
				lookahead = nextName = null;
			}

			AllianceInfo info = new AllianceInfo(name, id, memberCount, level, rank, notice);
			response.alliances.add(info);
			name = nextName;
		}
	}

	@Override
	public void fillData(Iterator<String> it, Response response, Object... args) {
		fillArmyEntries(it, (ArmyResponse) response, args);
	}

	public void describeArmyError(Iterator<String> rawData, ArmyResponse response, Object... args) {
		// Only 2150 has its own string. Any other code uses the generic builder.
		if (response.code == 2150) {
			response.message = Kingdom.instance.getString(2131034998);
		} else {
			response.message = RequestHelper.buildErrorMessage(response.code);
		}
	}

	@Override
	public void describeError(Iterator<String> rawData, Response response, Object... args) {
		describeArmyError(rawData, (ArmyResponse) response, args);
	}
}
