/*
 * Confirm handler for restoring loyalty: it shows the activity's progress indicator and starts
 * RestoreLoyaltyTask with operation id 260 and the city's x and y position, so the result arrives
 * at MainBuildingCallback.
 */
package com.melrolio.kingdom.activity.building;

import android.view.View;

import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.task.RestoreLoyaltyTask;

class MainBuildingClickListener implements View.OnClickListener {

	final MainBuildingActivity activity;
	
	MainBuildingClickListener(MainBuildingActivity activity) {
		this.activity= activity;
	}
	
	@Override
	public void onClick(View arg0) {
		activity.getProgressIndicator().show();
		new RestoreLoyaltyTask(activity.requestCallback, 260).execute(new Integer[] { GameState.getCity().positionX, GameState.getCity().positionY});
	}

}
