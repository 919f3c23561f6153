package com.melrolio.kingdom.activity.map;

/** Closes the spot screen after reply 84, as after reply 16. */
class ResponseHandler84 extends ResponseHandler16 {

	ResponseHandler84(EnterCityCallback callback) {
		super(callback);
	}
}
