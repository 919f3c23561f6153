package com.melrolio.kingdom.activity.map;

/** Closes the spot screen after reply 135, as after reply 16. */
class RenameDoneListener extends SpotDoneListener {

	RenameDoneListener(EnterCityCallback callback) {
		super(callback);
	}
}
