package com.melrolio.kingdom.activity.facebook;

/**
 * Told how a sign-in ended; the twin of LogoutListener.
 */
public interface LoginListener {
	public void onLoginSuccess();

	public void onLoginFailure(String error);
}
