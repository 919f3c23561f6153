package com.melrolio.kingdom.activity.map;

/** Closes the spot screen after reply 145, as after reply 16. */
class ResponseHandler145 extends ResponseHandler16 {

	ResponseHandler145(EnterCityCallback callback) {
		super(callback);
	}
}
