package com.melrolio.kingdom.activity.map;

/** Closes the spot screen after reply 145, as after reply 16. */
class ScoutDoneListener extends SpotDoneListener {

	ScoutDoneListener(EnterCityCallback callback) {
		super(callback);
	}
}
