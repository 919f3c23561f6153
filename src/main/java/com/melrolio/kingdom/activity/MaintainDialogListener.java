package com.melrolio.kingdom.activity;

import android.view.View;

/**
 * The coming maintenance has been read: it is not announced again on each start, and later
 * signals show only the notice of the maintenance itself.
 */
class MaintainDialogListener implements View.OnClickListener {
	final CityActivity activity;

	MaintainDialogListener(CityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startMaintainPending = false;
		activity.isMaintainBlocked = true;
	}
}
