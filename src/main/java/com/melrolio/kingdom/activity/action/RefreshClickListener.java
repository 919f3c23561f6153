/*
 * Reloads the actions list after a 134 result. It shows progress, starts request 133 (the id
 * ActionsListCallbacks answers with showList), and then sets game state 7 right after starting the
 * task.
 */
package com.melrolio.kingdom.activity.action;

import android.view.View;

import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.VoidQueryTask;

class RefreshClickListener implements View.OnClickListener {
	final ActionsListCallbacks callbacks;

	RefreshClickListener(ActionsListCallbacks callbacks) {
		this.callbacks = callbacks;
	}

	@Override
	public void onClick(View view) {
		KingdomLog.info("on click");
		callbacks.activity.getProgressIndicator().show();
		new VoidQueryTask(callbacks.activity.actionCallback,
				133).execute(new Void[0]);
		GameState.setState(7);
	}
}
