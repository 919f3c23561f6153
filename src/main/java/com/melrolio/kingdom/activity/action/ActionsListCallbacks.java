/*
 * Routes the results of the actions-list requests. 133 fills the list with map slots, 134 shows
 * the server message with a button that reloads the list, and 147 sets the game state and closes
 * the screen after its message. Failures show the message, and a retry is offered only for 134
 * with code 2.
 */
package com.melrolio.kingdom.activity.action;

import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.data.model.MapData;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

class ActionsListCallbacks extends RequestCallback {

	final ActionsListActivity activity;

	ActionsListCallbacks(ActionsListActivity activity,
			MessageDialogHost messageHost, ProgressHost progressHost) {
		super(messageHost, progressHost);
		this.activity = activity;
	}

	@Override
	public void onResponse(int requestId, Response data) {
		switch (requestId) {
		// The response must be MapData here; its slots go straight to the list.
		case 133:
			activity.showList(((MapData) data).slots);
			break;
		case 134:
			activity.showMessageDialog(data.message,
					new RefreshClickListener(this));
			break;
		case 147:
			GameState.setState(39);
			activity.showMessageDialog(data.message,
					new CloseClickListener(this));
			break;

		}

	}

	@Override
	public void onFailure(int requestId, Response data) {
		if (requestId == 134 && data.code == 2)
		{
			KingdomLog.info("on callback result");
			activity.showMessageDialog(data.message, new RetryClickListener(this));
		}else if(requestId == 147){
			GameState.setState(1);
			activity.showMessageDialog(data.message, null);
		} else
			activity.showMessageDialog(data.message, null);
	}
}
