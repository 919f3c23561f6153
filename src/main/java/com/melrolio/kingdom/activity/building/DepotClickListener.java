package com.melrolio.kingdom.activity.building;

import android.view.View;

class DepotClickListener implements View.OnClickListener {

	final DepotCallback callback;

	DepotClickListener(final DepotCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View arg0) {
		// The upgrade screens opened for a result return it here; the others show the reload.
		callback.activity.refreshLayout();
	}
}
