/*
 * Callbacks sent by the registry: onLoggingOut comes from notifyLoggingOut when the button starts
 * a logout, and onLogout comes from notifyLoggedOut.
 */
package com.melrolio.kingdom.activity.facebook;

public interface LogoutListener {
	public void onLogout();

	public void onLoggingOut();
}
