package com.melrolio.kingdom.activity.map;

/** Closes the spot screen after reply 136, as after reply 16. */
class MoveDoneListener extends SpotDoneListener {

	MoveDoneListener(EnterCityCallback callback) {
		super(callback);
	}
}
