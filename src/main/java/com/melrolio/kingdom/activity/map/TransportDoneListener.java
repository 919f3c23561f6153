package com.melrolio.kingdom.activity.map;

/** Closes the spot screen after reply 69, as after reply 16. */
class TransportDoneListener extends SpotDoneListener {

	TransportDoneListener(EnterCityCallback callback) {
		super(callback);
	}
}
