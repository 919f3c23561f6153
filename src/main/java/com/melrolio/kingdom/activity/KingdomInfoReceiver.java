/*
 * Passes the kingdom-info-loaded broadcast to its screen, running the onKingdomInfoLoaded hook
 * before the check that hides progress once no load is pending.
 */
package com.melrolio.kingdom.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class KingdomInfoReceiver extends BroadcastReceiver {

	final KingdomActivty activity;

	KingdomInfoReceiver(KingdomActivty activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.onKingdomInfoLoaded();
		activity.dismissProgressIfLoaded();
	}

}
