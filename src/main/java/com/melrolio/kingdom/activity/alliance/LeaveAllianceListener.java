/*
 * Dialog button listener that sends GameState action 35 and then closes the alliance management
 * activity that owns the handler.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

import com.melrolio.kingdom.contributor.GameState;

class LeaveAllianceListener implements View.OnClickListener {
	final AllianceManagementHandler handler; 
		
	LeaveAllianceListener(AllianceManagementHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		GameState.sendAction(35);
		handler.activity.finish();
	}
}
