/*
 * Turns push on by setting GameState.pushEnabled before savePushSetting, which writes the flag's
 * current value, then shows the started status text.
 */
package com.melrolio.kingdom.activity.pushservice;

import android.view.View;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.GameState;

 class EnableClickListener implements View.OnClickListener {
	final ServerpushServiceActivity activity;
	EnableClickListener(ServerpushServiceActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		GameState.pushEnabled = true;
		activity.savePushSetting();
		activity.pushStatusView.setText(activity.getString(R.string.push_start) );
	}
}
