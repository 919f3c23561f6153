package com.melrolio.kingdom.activity.facebook;

/**
 * Runs on the button's thread once the logout request has returned, and tells the logout
 * listeners.
 */
class LogoutUiUpdater implements Runnable {
	final LogoutCallback callback;

	LogoutUiUpdater(LogoutCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		FacebookSessionRegistry.notifyLoggedOut();
	}
}
