/*
 * Closes the actions list screen from the dialog shown after a successful 147 request.
 */
package com.melrolio.kingdom.activity.action;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final ActionsListCallbacks callbacks;

	CloseClickListener(ActionsListCallbacks callbacks) {
		this.callbacks = callbacks;
	}

	@Override
	public void onClick(View view) {
		callbacks.activity.finish();
	}
}
