/*
 * On a tap, starts push registration on API level 8 or later by showing the progress indicator and
 * starting PushService. On older devices it only shows a not-supported toast.
 */
package com.melrolio.kingdom.activity.pushservice;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.melrolio.kingdom.R;

class RegisterClickListener implements View.OnClickListener {
	RegisterClickListener(ServerpushServiceActivity activity) {
		this.activity = activity;
	}

	final ServerpushServiceActivity activity;
	@Override
	public void onClick(View v) {
		if (Integer.parseInt(Build.VERSION.SDK) > 7) {
			activity.getProgressIndicator().show();
			ServerpushServiceActivity.startPushService(ServerpushServiceActivity.activeInstance);
		} else {
			Toast.makeText(ServerpushServiceActivity.activeInstance,
					activity.getString(R.string.notification_notsupport),
					1000).show();
		}
	}
}
