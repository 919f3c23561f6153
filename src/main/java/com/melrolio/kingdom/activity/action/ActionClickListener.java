/*
 * Answers a tap on an action slot by showing the progress indicator and starting request 134 with
 * a fight id and a flag, reported to the activity's actionCallback.
 */
package com.melrolio.kingdom.activity.action;

import android.view.View;

import com.melrolio.kingdom.data.Slot;
import com.melrolio.kingdom.task.FetchByNameAltTask;

class ActionClickListener implements View.OnClickListener {
	final ActionsListActivity activity;
	private final Slot action;

	ActionClickListener(ActionsListActivity activity, Slot action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		activity.getProgressIndicator().show();
		// Type 99 slots take the fight id from their war info and send flag "1"; every other slot
		// sends its own fightId with "0".
		if (action.type != 99) {
			new FetchByNameAltTask(activity.actionCallback,
					134).execute(new String[] {
					action.fightId, "0" });
		} else {
			new FetchByNameAltTask(activity.actionCallback,
					134).execute(new String[] {
					action.getWarInfo().getFightId(), "1" });
		}
	}

}
