/*
 * Dialog button listener that starts the city screen from the alliance management activity.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Intent;
import android.view.View;

import com.melrolio.kingdom.activity.CityActivity;

class OpenCityListener implements View.OnClickListener {
	final AllianceManagementHandler handler;
	
	OpenCityListener(AllianceManagementHandler handler) {
		this.handler = handler;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(handler.activity, CityActivity.class);
		// CLEAR_TOP reuses a city activity already in the task and closes the screens above it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		handler.activity.startActivity(intent);
	}

}
