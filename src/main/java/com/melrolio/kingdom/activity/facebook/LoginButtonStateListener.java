/*
 * Keeps the login button's image and its saved login data in step with registry events. Success
 * shows the logout image and saves the session; logout clears the saved data and shows the login
 * image. Login failure and the logging-out notice change nothing.
 */
package com.melrolio.kingdom.activity.facebook;

import com.melrolio.kingdom.R;

class LoginButtonStateListener implements LoginListener, LogoutListener {
	final LoginButton loginButton;	
	
	LoginButtonStateListener(LoginButton button) {
		this.loginButton = button;
	}

    @Override
    public void onLoginFailure(String error) {
    }

    @Override
    public void onLoggingOut() {
    }
    
    @Override
    public void onLoginSuccess() {
        loginButton.setImageResource(R.drawable.logout_button_show);
        // Saved after each successful login so that FacebookLoginHelper.syncFacebook can bring the session
        // back next time.
        FacebookLoginHelper.save(loginButton.session, loginButton.getContext());
    }

	@Override
	public void onLogout() {
		FacebookLoginHelper.clear(loginButton.getContext());
        loginButton.setImageResource(R.drawable.login_button_show);
	}
}
