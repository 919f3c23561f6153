package com.melrolio.kingdom.activity.facebook;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Static, process-wide lists of login and logout listeners. A listener stays until it is removed,
 * and every add appends, so a listener added twice is notified twice.
 */
public class FacebookSessionRegistry {
	private static LinkedList loginListeners = new LinkedList();
	private static LinkedList logoutListeners = new LinkedList();

	public static void addLoginListener(LoginListener listener) {
		loginListeners.add(listener);
	}

	public static void addLogoutListener(LogoutListener listener) {
		logoutListeners.add(listener);
	}

	/** Takes the listener out of both lists, when the screen it belongs to is destroyed. */
	public static void removeListener(Object listener) {
		loginListeners.remove(listener);
		logoutListeners.remove(listener);
	}

	public static void notifyLoginFailure(String error) {
		// Listeners are called in registration order. Adding a listener from inside a callback
		// changes the LinkedList mid-iteration, and its iterator throws
		// ConcurrentModificationException.
		Iterator loginIteration = loginListeners.iterator();
		while (loginIteration.hasNext()) {
			((LoginListener) loginIteration.next()).onLoginFailure(error);
		}
	}

	public static void notifyLoggedIn() {
		Iterator loginIteration = loginListeners.iterator();
		while (loginIteration.hasNext()) {
			((LoginListener) loginIteration.next()).onLoginSuccess();
		}
	}

	public static void notifyLoggingOut() {
		Iterator logoutIteration = logoutListeners.iterator();
		while (logoutIteration.hasNext()) {
			((LogoutListener) logoutIteration.next()).onLoggingOut();
		}
	}

	public static void notifyLoggedOut() {
		Iterator logoutIteration = logoutListeners.iterator();
		while (logoutIteration.hasNext()) {
			((LogoutListener) logoutIteration.next()).onLogout();
		}
	}
}
