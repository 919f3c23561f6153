package com.melrolio.kingdom.activity;

import com.melrolio.kingdom.contributor.LoginManager;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.api.response.SessionResponse;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

/**
 * Routes account responses for AccountActivity: 25 (login) sets result 1, and 32 (account
 * creation) passes the session to writeLoginFile and sets result 2. Both close the screen; other ids
 * are ignored.
 */
class AccountActivityCallback extends RequestCallback {

	final AccountActivity activity;

	AccountActivityCallback(AccountActivity activity, MessageDialogHost messageHost, ProgressHost progressHost) {
		super(messageHost, progressHost);
		this.activity = activity;
	}

	@Override
	public void onResponse(int requestID, Response response) {

		onAccountResult(requestID, (SessionResponse) response);
	}

	public void onAccountResult(int requestID, SessionResponse response) {
		switch (requestID) {
		case 25:
			activity.setResult(1);
			activity.finish();
			break;
		case 32:
			LoginManager.writeLoginFile(activity.context, response.getAccountInfo());
			activity.setResult(2);
			activity.finish();
			break;

		default:
			break;

		}
	}

}
