package com.melrolio.kingdom.activity.facebook;

/**
 * Shows the signed-in user's name on the connect screen; run on the UI thread.
 */
class NameUpdater implements Runnable {
	final GraphMeCallback callback;
	final String name;

	NameUpdater(GraphMeCallback callback, String name) {
		this.callback = callback;
		this.name = name;
	}

	@Override
	public void run() {
		callback.activity.statusText.setText("Hello " + name + "!");
	}
}
