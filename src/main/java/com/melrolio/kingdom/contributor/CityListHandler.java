/*
 * Parses the training-task reply into AllianceService.cache, replacing the old city entries. The
 * reply is a count followed by five tokens per task: type, start time, finish time, count and task
 * id. The whole rebuild runs under a lock on the cache object.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.data.CityCacheEntry;
import com.melrolio.kingdom.util.StringUtils;

import java.util.Iterator;

class CityListHandler implements ResponseHandler {
	@Override
	public void fillData(Iterator<String> rawData, Response response, Object... args) {
		String value;
		int length;
		value = rawData.next();
		// A count that cannot be parsed becomes 0. The cache is then cleared and nothing is added.
		length = StringUtils.parseInt(value, 0);
		// Clearing and refilling under one lock keeps readers that also lock the cache from seeing
		// a half-built list.
		synchronized (AllianceService.cache) {
			AllianceService.cache.getCityEntries().clear();
			for (int i = 0; i < length; ++i) {
				CityCacheEntry entry = new CityCacheEntry();
				value = rawData.next();
				entry.setTaskType(StringUtils.parseInt(value, 0));
				value = rawData.next();
				// Seconds are multiplied into milliseconds; for example, 90 becomes 90000. A token
				// that cannot be parsed becomes 0.
				entry.setStartTime(StringUtils.parseLong(value, 0L) * 1000);
				value = rawData.next();
				entry.setFinishTime(StringUtils.parseLong(value, 0L) * 1000);
				value = rawData.next();
				entry.setCount(StringUtils.parseInt(value, 0));
				value = rawData.next();
				// Kept as the raw string, matching speedUpTraining, which sends the task id as a
				// string.
				entry.setTaskId(value);
				AllianceService.cache.getCityEntries().add(entry);
			}
		}
	}

	@Override
	public void describeError(Iterator<String> rawData, Response response, Object... args) {
		response.message = RequestHelper.buildErrorMessage(response.code);
	}
}
