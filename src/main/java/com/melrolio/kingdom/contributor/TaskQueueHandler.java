/*
 * Parses reply 248 into BuildTask objects and installs them as the current city's task list,
 * replacing the old list as a whole. It then calls TechManager.applyTechLevels and
 * KingdomRequests.refreshTaskMarkers. With no current city, the parsed tasks are dropped, but both
 * calls still run.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.model.BuildTask;
import com.melrolio.kingdom.model.CityItem;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Reply 248: N · N × (task id, type, position, start s, duration s, amount, name, exchangeType,
 * targetId); the list replaces the current city's queue.
 */
class TaskQueueHandler implements ResponseHandler {

	@Override
	public void fillData(Iterator<String> it, Response response, Object... args) {
		ArrayList<BuildTask> tasks = new ArrayList<BuildTask>();
		for (int n = KingdomInfoHandler.next(it); n > 0; n--) {
			int id = KingdomInfoHandler.next(it);
			int type = KingdomInfoHandler.next(it);
			int position = KingdomInfoHandler.next(it);
			long start = Long.valueOf(it.next());
			long duration = Long.valueOf(it.next());
			// The amount and name tokens are read inside this call, amount first, since Java
			// evaluates arguments left to right. Position was read third but is set afterwards.
			BuildTask task = new BuildTask(id, type, start, duration, KingdomInfoHandler.next(it), it.next());
			task.position = position;
			task.exchangeType = KingdomInfoHandler.next(it);
			task.targetId = KingdomInfoHandler.next(it);
			tasks.add(task);
		}
		CityItem city = GameState.getCity();
		if (city != null) {
			city.tasks = tasks;
		}
		TechManager.applyTechLevels();
		KingdomRequests.refreshTaskMarkers();
	}

	@Override
	public void describeError(Iterator<String> it, Response response, Object... args) {
		response.message = RequestHelper.buildErrorMessage(response.code);
	}
}
