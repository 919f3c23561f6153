/*
 * Updates the Facebook screen on login events. Success sets the status and hint text, makes the
 * hint visible and requests the "me" object, whose name GraphMeCallback passes on to a
 * NameUpdater. Failure shows the error text after a prefix.
 */
package com.melrolio.kingdom.activity.facebook;

import android.view.View;

import com.melrolio.kingdom.R;

public class LoginViewListener implements LoginListener {
	final FaceBookConnectActivity activity;
	
	public LoginViewListener(FaceBookConnectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoginSuccess() {
		activity.statusText.setText("You have logged in! ");
		activity.loggedInHint.setText(activity.getString(R.string.logged_in_hint_text_connect));
		activity.loggedInHint.setVisibility(View.VISIBLE);
		
		activity.facebookRequest.a("me", new GraphMeCallback(activity));
	}
	
	@Override
	public void onLoginFailure(String error) {
		activity.statusText.setText("Login Failed: "+error);	
	}	
}
