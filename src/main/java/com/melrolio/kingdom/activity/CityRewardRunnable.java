package com.melrolio.kingdom.activity;

/**
 * Runs the city's periodic background work (CityRefreshThread), which posts this again.
 */
class CityRewardRunnable implements Runnable {
	final CityActivity activity;

	CityRewardRunnable(CityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startBackgroundTask();
	}
}
