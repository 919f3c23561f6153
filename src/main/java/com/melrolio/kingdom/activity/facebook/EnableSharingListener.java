/*
 * Counterpart of the disable handler. It sets GameState.facebookBound, stores it through
 * savePreference under the kingdom's key, and shows the enabled message in the sharing status
 * text.
 */
package com.melrolio.kingdom.activity.facebook;

import android.view.View;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.GameState;

class EnableSharingListener implements View.OnClickListener {
	final FaceBookConnectActivity activity;
	
	EnableSharingListener(FaceBookConnectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		GameState.facebookBound=true;
		activity.savePreference();
		activity.sharingStatusText.setText(activity.getString(R.string.sharing_status_enabled));	
	}
}
