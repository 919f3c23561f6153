/*
 * On click, closes the callback's activity with RESULT_OK so its opener receives that result; the
 * clicked view is not used.
 */
package com.melrolio.kingdom.activity.building;

import android.app.Activity;
import android.view.View;

class ProductionEnhanceClickListener implements View.OnClickListener {

	final ProductionEnhanceCallback callback;

	ProductionEnhanceClickListener(final ProductionEnhanceCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View arg0) {
		// FactoryActivity reloads on RESULT_OK for request 602.
		callback.activity.setResult(Activity.RESULT_OK);
		callback.activity.finish();
	}
}
