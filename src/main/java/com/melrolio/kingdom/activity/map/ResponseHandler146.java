package com.melrolio.kingdom.activity.map;

/** Closes the spot screen after reply 146, as after reply 16. */
class ResponseHandler146 extends ResponseHandler16 {

	ResponseHandler146(EnterCityCallback callback) {
		super(callback);
	}
}
