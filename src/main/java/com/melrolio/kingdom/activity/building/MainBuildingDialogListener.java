/*
 * Clicking calls refreshLayout on the activity held by its MainBuildingCallback; the clicked view
 * is not used.
 */
package com.melrolio.kingdom.activity.building;

import android.view.View;

class MainBuildingDialogListener implements View.OnClickListener {

	final MainBuildingCallback callback;

	MainBuildingDialogListener(final MainBuildingCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View arg0) {
		callback.activity.refreshLayout();
	}
}
