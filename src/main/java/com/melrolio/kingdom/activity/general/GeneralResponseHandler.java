package com.melrolio.kingdom.activity.general;

import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.task.BuildingsTask;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

/**
 * Codes must match the tasks. 132 from AssignPointsTask starts a fresh BuildingsTask with 80,
 * and 80 redraws the screen. Other codes are ignored.
 */
class GeneralResponseHandler extends RequestCallback {
	final GeneralActivity activity;
	
	GeneralResponseHandler(final GeneralActivity activity, final MessageDialogHost messageDialog,
			final ProgressHost progressIndicator) {
		super(messageDialog, progressIndicator);
		this.activity = activity;
	}
	
	@Override
	public void onResponse(final int requestCode, final Response response) {
		switch (requestCode) {
		case 132:
			// Progress is shown again because the follow-up fetch is a separate request.
			activity.getProgressIndicator().show();
			new BuildingsTask(activity.responseHandler, 80).execute(new Void[0]);
			break;
		case 80:
			activity.onLoadDone();
			break;
		}
	}
}
