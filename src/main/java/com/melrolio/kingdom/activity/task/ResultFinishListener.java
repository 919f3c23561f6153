/*
 * Click handler for the speed-up result dialog: it sets RESULT_OK on the listener's owner
 * activity, then finishes it.
 */
package com.melrolio.kingdom.activity.task;

import android.app.Activity;
import android.view.View;

class ResultFinishListener implements View.OnClickListener {

	final SpeedUpTaskListener listener;

	ResultFinishListener(SpeedUpTaskListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.owner.setResult(Activity.RESULT_OK);
		listener.owner.finish();
	}
}
