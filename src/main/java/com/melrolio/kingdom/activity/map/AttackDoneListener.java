package com.melrolio.kingdom.activity.map;

/** Closes the spot screen after reply 146, as after reply 16. */
class AttackDoneListener extends SpotDoneListener {

	AttackDoneListener(EnterCityCallback callback) {
		super(callback);
	}
}
