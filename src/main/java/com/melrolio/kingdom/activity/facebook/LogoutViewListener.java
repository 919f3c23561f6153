/*
 * Writes the logout progress to the Facebook screen's status text and hides the logged-in hint
 * once onLogout arrives. It is registered in the activity's setupViews and removed in onDestroy.
 */
package com.melrolio.kingdom.activity.facebook;

import android.view.View;

public class LogoutViewListener implements LogoutListener {
	final FaceBookConnectActivity activity;

	public LogoutViewListener(FaceBookConnectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLogout() {
		activity.statusText.setText("You have logged out! ");
		activity.loggedInHint.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onLoggingOut() {
		activity.statusText.setText("Logging out...");	
	}
}
