package com.melrolio.kingdom.activity.facebook;

import android.view.View;

import com.melrolio.kingdom.R;

/**
 * The connect screen's action button does what the login button does: log in, or log out when
 * signed in.
 */
class ActionButtonClickListener implements View.OnClickListener {
	final FaceBookConnectActivity activity;

	ActionButtonClickListener(FaceBookConnectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.findViewById(R.id.login_button).performClick();
	}
}
