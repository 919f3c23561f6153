package com.melrolio.kingdom.activity.map;

/** Closes the spot screen after reply 135, as after reply 16. */
class ResponseHandler135 extends ResponseHandler16 {

	ResponseHandler135(EnterCityCallback callback) {
		super(callback);
	}
}
