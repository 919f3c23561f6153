package com.melrolio.kingdom.activity.map;

/** Closes the spot screen after reply 137, as after reply 16. */
class MarchDoneListener extends SpotDoneListener {

	MarchDoneListener(EnterCityCallback callback) {
		super(callback);
	}
}
