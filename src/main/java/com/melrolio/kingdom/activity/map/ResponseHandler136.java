package com.melrolio.kingdom.activity.map;

/** Closes the spot screen after reply 136, as after reply 16. */
class ResponseHandler136 extends ResponseHandler16 {

	ResponseHandler136(EnterCityCallback callback) {
		super(callback);
	}
}
