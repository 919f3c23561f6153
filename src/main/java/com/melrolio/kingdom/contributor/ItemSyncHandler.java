/*
 * Rebuilds the shared GameState task table from a sync reply and then refreshes the state that
 * depends on it. The reply holds a task count followed by five values per build task, then a count
 * followed by name and amount pairs that update tasks already in the table. Each slot in the city
 * list that has a timer then adds an entry, after which tech levels are applied and task markers
 * refreshed. The method is synchronized on the handler, so two calls on one instance cannot
 * interleave their clear and refill.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.model.BuildTask;
import com.melrolio.kingdom.data.Slot;
import com.melrolio.kingdom.data.SlotCountdown;
import com.melrolio.kingdom.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;

class ItemSyncHandler implements ResponseHandler {

	@Override
	public synchronized void fillData(Iterator iter, Response r, Object... values) {
		// Clearing first means the table holds only what this reply and the slot scan put back.
		GameState.getInstance().clear();
		
		// Integer.valueOf throws on a missing or non-numeric task count, whereas the later pair
		// count falls back to 0.
		int buildingTaskCount = Integer.valueOf((String) iter.next());
		
		for ( int i = 0; i < buildingTaskCount; i++ ) {
			int idx = Integer.valueOf((String) iter.next());
			long startTime = Long.valueOf((String) iter.next());
			long duration = Long.valueOf((String) iter.next());
			int amount = Integer.valueOf((String) iter.next());
			
			// Each task is stored under its idx, and the fifth value read in the loop becomes its
			// name.
			BuildTask taskFromServer = new BuildTask(0, idx, startTime, duration, amount, (String) iter.next());
			GameState.getInstance().put(idx, taskFromServer);
		}
		// For example, a count of 2 followed by "a", "5", "b", "3" sets amount 5 on the task named
		// a and amount 3 on the task named b, if both exist.
		int newCardTasks = StringUtils.parseInt((String) iter.next(), 0);
		for ( int i = 0; i < newCardTasks; i++ ) {
			String name = (String) iter.next();
			boolean added = false;
			for ( Iterator tasks = GameState.getInstance().getTasks().iterator(); tasks.hasNext(); ) {
				BuildTask existing = (BuildTask) tasks.next();
				if ( existing.name.equals(name) ) {
					added = true;
					// The break keeps a second task with the same name from consuming the next
					// pair's name as its amount.
					existing.amount = StringUtils.parseInt((String) iter.next(), 0);
					break;
				}
			}
			// no matching task: skip its amount value
			if ( !added ) {
				iter.next();
			}
		}
		// every slot with a running timer adds task 160
		for ( Slot slot : (ArrayList<Slot>) ServerQuery.fetchCityList().slots ) {
			SlotCountdown timer = slot.getTimer();
			if ( timer != null ) {
				// Start time and duration are divided by 1000 before storing, so a duration of
				// 90000 becomes 90. The amount is 1 and the name is empty.
				BuildTask recruit = new BuildTask(0, 160, GameState.getServerTime() / 1000L, timer.getDuration()/1000L, 1, "" ); 
				GameState.getInstance().put(160, recruit);
			}
		}
		
		// These run only after the table has been fully rebuilt.
		TechManager.applyTechLevels();
		
		KingdomRequests.refreshTaskMarkers();
	}

	@Override
	public void describeError(Iterator iter, Response r, Object... values) {
		r.message = RequestHelper.buildErrorMessage(r.code);
	}

}
