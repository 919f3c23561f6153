/*
 * Handles replies on the alliance management screen. For command 52 or 274 it sends GameState
 * action 1, shows the reply's message in a dialog whose button either opens the city screen or
 * leaves this screen, and clears the account's alliance name.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

class AllianceManagementHandler extends RequestCallback {
	final AllianceManagementActivity activity;
	
	AllianceManagementHandler(AllianceManagementActivity activity, MessageDialogHost messageHost, ProgressHost progressHost) {
		super(messageHost, progressHost);
		this.activity = activity;
	}

	@Override
	public void onResponse(int command, Response response) {
		switch(command) {
		case 52:
			// Command 52 is also the request RefreshAllianceListener sends.
			GameState.sendAction(1);
			activity.showMessageDialog(response.message, new OpenCityListener(this));
			GameState.getAccount().allianceName = "";
			break;
			
		case 274:
			GameState.sendAction(1);
			activity.showMessageDialog(response.message, new LeaveAllianceListener(this));
			GameState.getAccount().allianceName = "";
			break;
			
		default:
			break;
		}
		
	}

}
