/*
 * Handles the "RegisterOk" broadcast that C2DMReceiver sends after a successful token upload by
 * dismissing the progress indicator from the register click and showing a registered toast.
 */
package com.melrolio.kingdom.activity.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.melrolio.kingdom.R;

class RegisterOkReceiver extends BroadcastReceiver {
	final ServerpushServiceActivity activity;
	RegisterOkReceiver(ServerpushServiceActivity activity){
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		activity.getProgressIndicator().dismiss();
		Toast.makeText(ServerpushServiceActivity.activeInstance,
				activity.getString(R.string.notification_register), 1000).show();
		
	}
}
