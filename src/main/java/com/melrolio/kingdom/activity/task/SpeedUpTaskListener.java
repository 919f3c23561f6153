/*
 * Turns a type-4 reply from the speed-up request into a game-state change mark and a message
 * dialog. The dialog's button runs ResultFinishListener, which returns RESULT_OK and closes the
 * owning SpeedUpTaskActivity.
 */
package com.melrolio.kingdom.activity.task;

import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

/**
 * Handles ItemActionTask replies. Only request type 4 is acted on and all other types are dropped.
 */
class SpeedUpTaskListener extends RequestCallback {

	final SpeedUpTaskActivity owner;

	SpeedUpTaskListener(SpeedUpTaskActivity owner, MessageDialogHost dialogHost, ProgressHost progressHost) {
		super(dialogHost, progressHost);
		this.owner = owner;
	}

	@Override
	public void onResponse(int taskType, Response response) {
		switch (taskType) {
		case 4:
			// Marked before the dialog is shown, so the change is recorded whether or not the
			// dialog button is pressed.
			GameState.markChanged(4);
			owner.showMessageDialog(response.message, new ResultFinishListener(this));
			break;
		default:
		    break;
		}
	}
}
