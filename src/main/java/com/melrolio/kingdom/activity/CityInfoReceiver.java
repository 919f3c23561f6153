/*
 * Forwards the city-info-loaded broadcast to its screen. It runs the onCityInfoLoaded hook first,
 * then hides the progress indicator if every load has finished.
 */
package com.melrolio.kingdom.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CityInfoReceiver extends BroadcastReceiver {

	final KingdomActivty activity;

	CityInfoReceiver(KingdomActivty activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		activity.onCityInfoLoaded();
		activity.dismissProgressIfLoaded();

	}

}
