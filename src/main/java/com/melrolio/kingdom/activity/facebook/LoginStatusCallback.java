package com.melrolio.kingdom.activity.facebook;

/**
 * The sign-in's listener for the login button: a sign-in that gave a token tells the login
 * listeners of success, any other end tells them of the failure.
 */
public class LoginStatusCallback {
	final LoginButton loginButton;

	LoginStatusCallback(LoginButton loginButton) {
		this.loginButton = loginButton;
	}

	public void onComplete() {
		FacebookSessionRegistry.notifyLoggedIn();
	}

	public void onError(String error) {
		FacebookSessionRegistry.notifyLoginFailure(error);
	}
}
