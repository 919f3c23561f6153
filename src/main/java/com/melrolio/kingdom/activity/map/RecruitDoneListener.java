package com.melrolio.kingdom.activity.map;

/** Closes the spot screen after reply 84, as after reply 16. */
class RecruitDoneListener extends SpotDoneListener {

	RecruitDoneListener(EnterCityCallback callback) {
		super(callback);
	}
}
