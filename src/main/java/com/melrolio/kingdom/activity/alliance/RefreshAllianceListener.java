/*
 * Button listener that reloads alliance data by sending request 52 for the account's alliance
 * through the activity's callback.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.task.request.RequestTask;

class RefreshAllianceListener implements View.OnClickListener {
	final AllianceManagementActivity activity;
	
	RefreshAllianceListener(AllianceManagementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The indicator is shown before the new request starts.
		activity.getProgressIndicator().show();
		// The reply comes back to activity.callback under command 52.
		new RequestTask(activity.callback, 52)
			.execute(GameState.getAccount().allianceId,
				Integer.valueOf(-1));
		
	}

}
