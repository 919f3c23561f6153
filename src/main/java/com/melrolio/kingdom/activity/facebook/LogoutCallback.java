/*
 * Posts a LogoutUiUpdater through the login button's Handler when the logout response arrives, so
 * it runs on the thread that called initialize.
 */
package com.melrolio.kingdom.activity.facebook;

class LogoutCallback extends BaseRequestListener {
	final LoginButton loginButton;

	LogoutCallback(final LoginButton loginButton) {
		this.loginButton = loginButton;
	}

	@Override
	public void a(String response) {
		loginButton.handler.post(new LogoutUiUpdater(this));
	}
}
