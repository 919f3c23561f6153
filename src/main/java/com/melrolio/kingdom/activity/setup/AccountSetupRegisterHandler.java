/*
 * Handles the registration task's reply, message 24. A zero code saves the returned account info
 * and shows the server's message in a dialog whose button runs the activity's cancelListener. A
 * nonzero code shows the server's message, and a null reply shows the connection-failed text.
 * Every message then goes to ResponseHandler.handleMessage.
 */
package com.melrolio.kingdom.activity.setup;

import android.os.Message;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.LoginManager;
import com.melrolio.kingdom.contributor.protocol.response.ResponseHandler;
import com.melrolio.kingdom.contributor.api.response.SessionResponse;

class AccountSetupRegisterHandler extends ResponseHandler {
    final AccountSetupRegister activity;

	AccountSetupRegisterHandler(AccountSetupRegister activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		int responseType = msg.what;

		switch (responseType) {
		case 24:
			SessionResponse sessionResponse = (SessionResponse) msg.obj;
			if (sessionResponse != null) {
				if (sessionResponse.code == 0) {
					LoginManager.writeLoginFile(activity, sessionResponse.getAccountInfo());
					activity.showMessageDialog(sessionResponse.message, activity.cancelListener);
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
