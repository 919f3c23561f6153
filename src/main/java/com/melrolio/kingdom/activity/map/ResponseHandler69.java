package com.melrolio.kingdom.activity.map;

/** Closes the spot screen after reply 69, as after reply 16. */
class ResponseHandler69 extends ResponseHandler16 {

	ResponseHandler69(EnterCityCallback callback) {
		super(callback);
	}
}
