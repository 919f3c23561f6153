/*
 * Handles the server's reply to a request made from the city entry screen. It hides the progress
 * indicator, then for each listed response code sets the game mode and shows the reply's message
 * in a dialog. The listener given to that dialog receives this callback and reaches the screen
 * through the activity field.
 */
package com.melrolio.kingdom.activity.map;

import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

class EnterCityCallback extends RequestCallback
{
	EnterCityCallback(EnterCityActivity activity,
			MessageDialogHost messageDialogHost,
			ProgressHost progressIndicator)
	{
		super(messageDialogHost, progressIndicator);
		this.activity = activity;
	}

	@Override
	public void onResponse(int code, Response response)
	{
		// This is dismissed before the switch, so the indicator also closes for codes that match
		// no case; those codes show no dialog.
		activity.getProgressIndicator().dismiss();

		// switch the game mode where needed, then let the activity handle the response
		switch (code)
		{

		// This is the only listed code that leaves the game mode as it was.
		case 84:
			activity.showMessageDialog(response.message,
					new RecruitDoneListener(this));
			break;

		case 72:
		case 16:
		{
			// The mode is set before the message shows, so its listener already sees the new mode.
			GameState.setMode(5);
			activity.showMessageDialog(response.message,
					new SpotDoneListener(this));
			break;
		}

		case 69:
			GameState.setMode(5);
			activity.showMessageDialog(response.message,
					new TransportDoneListener(this));
			break;

		case 135:
			GameState.setMode(1);
			activity.showMessageDialog(response.message, new RenameDoneListener(
					this));
			break;

		case 136:
			GameState.setMode(3);
			activity.showMessageDialog(response.message,
					new MoveDoneListener(this));
			break;

		case 137:
			GameState.setMode(1);
			activity.showMessageDialog(response.message, new MarchDoneListener(
					this));
			break;

		case 146:
			GameState.setMode(1);
			activity.showMessageDialog(response.message, new AttackDoneListener(
					this));
			break;

		case 145:
			GameState.setMode(5);
			activity.showMessageDialog(response.message, new ScoutDoneListener(
					this));
			break;
		}
	}

	final EnterCityActivity activity;
}
