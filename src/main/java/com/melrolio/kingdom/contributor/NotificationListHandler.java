/*
 * Parses the mine-list reply into AllianceService.cache.getMines(), replacing what was there. The
 * reply is a count followed by six tokens per mine: id, name, owner, level, output and an active
 * flag. The lock is taken on the mine list object, not on the cache as CityListHandler does.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.data.MineInfo;
import com.melrolio.kingdom.util.StringUtils;

import java.util.Iterator;

class NotificationListHandler implements ResponseHandler {
	@Override
	public void fillData(Iterator<String> it, Response response, Object... args) {
		String value;
		int count, i;
		value = it.next();
		// An unparseable count becomes 0. The list is then cleared and left empty.
		count = StringUtils.parseInt(value, 0);

		// getMines() is called again inside the block, so it must keep returning the same list for
		// the lock to cover these writes.
		synchronized (AllianceService.cache.getMines()) {
			AllianceService.cache.getMines().clear();
			for (i = 0; i < count; ++i) {
				MineInfo mine = new MineInfo();
				value = it.next();
				mine.setId(StringUtils.parseInt(value, 0));
				value = it.next();
				mine.setName(value);
				value = it.next();
				mine.setOwner(value);
				value = it.next();
				mine.setLevel(StringUtils.parseInt(value, 0));
				value = it.next();
				mine.setOutput(StringUtils.parseInt(value, 0));
				value = it.next();
				// Only a token parsing to 1 marks the mine active. A 0, any other number, or an
				// unparseable token gives false.
				mine.setActive(StringUtils.parseInt(value, 0) == 1);

				AllianceService.cache.getMines().add(mine);
			}
		}
	}

	@Override
	public void describeError(Iterator<String> rawData, Response response, Object... args) {
		int error = response.code;
		// Every error goes to the generic builder. No code has its own string.
		response.message = RequestHelper.buildErrorMessage(response.code);
	}
}
