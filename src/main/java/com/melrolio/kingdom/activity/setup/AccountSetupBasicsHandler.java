/*
 * Receives the login task's reply for the activity. On message 24 it hides the progress indicator.
 * A zero result code saves the returned account info, sets result 1 and closes the activity. A
 * nonzero code shows the server's message, and a null reply shows the connection-failed text.
 * Every message is then passed to ResponseHandler.handleMessage.
 */
package com.melrolio.kingdom.activity.setup;

import android.os.Message;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.LoginManager;
import com.melrolio.kingdom.contributor.protocol.response.ResponseHandler;
import com.melrolio.kingdom.contributor.api.response.SessionResponse;

class AccountSetupBasicsHandler extends ResponseHandler {
    final AccountSetupBasics activity;

	AccountSetupBasicsHandler(AccountSetupBasics activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		int responseType = msg.what;

		switch (responseType) {
		case 24:
			activity.getProgressIndicator().dismiss();
			SessionResponse sessionResponse = (SessionResponse) msg.obj;
			if (sessionResponse != null) {
				if (sessionResponse.code == 0) {
					LoginManager.writeLoginFile(activity, sessionResponse.getAccountInfo());

					activity.setResult(1);
					activity.finish();
				} else {
					activity.showMessage(sessionResponse.message);
                }
			} else {
				activity.showMessage(activity
						.getString(R.string.connection_failed));
			}
			break;
		}
		super.handleMessage(msg);
	}
}
