/*
 * Switches the login state from the button. When session.a() is true, it first tells the logout
 * listeners that logging out has begun, then sends a request whose response reaches
 * LogoutCallback. Otherwise it calls session.a with the context, the app id, the permissions and a
 * LoginStatusCallback.
 */
package com.melrolio.kingdom.activity.facebook;

import android.view.View;

final class LoginButtonClickListener implements View.OnClickListener {
	final LoginButton loginButton;
	
	LoginButtonClickListener(final LoginButton loginButton) {
		this.loginButton = loginButton;
	}

	@Override
	public void onClick(View v) {
		if (loginButton.session.a()) {
			FacebookSessionRegistry.notifyLoggingOut();
			com.b.a.a_2 logoutRequest = new com.b.a.a_2(loginButton.session);
		    logoutRequest.a(loginButton.getContext(), new LogoutCallback(loginButton));
		} else {
			loginButton.session.a(loginButton.getContext(), 
					FaceBookConnectActivity.APP_ID, loginButton.permissions, new LoginStatusCallback(loginButton));
		}
	}
}
