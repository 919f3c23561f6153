/*
 * Broadcast receiver that keeps a reference to its city activity; onReceive takes no action on any
 * intent it receives.
 */
package com.melrolio.kingdom.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CityReceiver extends BroadcastReceiver {
	final CityActivity activity;
	CityReceiver(CityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
