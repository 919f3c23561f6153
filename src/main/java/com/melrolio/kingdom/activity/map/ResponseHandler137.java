package com.melrolio.kingdom.activity.map;

/** Closes the spot screen after reply 137, as after reply 16. */
class ResponseHandler137 extends ResponseHandler16 {

	ResponseHandler137(EnterCityCallback callback) {
		super(callback);
	}
}
