/*
 * Turns push off by clearing GameState.pushEnabled, saving it under the device key, then showing
 * the stopped text; the flag must change first, since savePushSetting writes its current value.
 */
package com.melrolio.kingdom.activity.pushservice;

import android.view.View;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.GameState;

class DisableClickListener implements View.OnClickListener {
	final ServerpushServiceActivity activity;
	DisableClickListener(ServerpushServiceActivity activity){
		this.activity = activity;
	}

	   @Override
	   public void onClick(View v) {
		   GameState.pushEnabled = false;
		   activity.savePushSetting();
		   activity.pushStatusView.setText(activity.getString(R.string.push_stop));
	   }
	}
