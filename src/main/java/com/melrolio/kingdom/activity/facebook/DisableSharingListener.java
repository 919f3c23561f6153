/*
 * Click handler for the disable button. It clears GameState.facebookBound, stores that through the
 * activity's savePreference, then sets the activity's sharing status text to the disabled message.
 */
package com.melrolio.kingdom.activity.facebook;

import android.view.View;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.GameState;

class DisableSharingListener implements View.OnClickListener {

	final FaceBookConnectActivity activity;

	DisableSharingListener(FaceBookConnectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		GameState.facebookBound = false;
		activity.savePreference();
		activity.sharingStatusText.setText(activity.getString(R.string.sharing_status_disabled));
	}
}
