/*
 * Handles message 512, which carries a ReportResult for the city activity. Code 0 shows an
 * achievement, any other code shows the result's own message, and a null result shows the
 * service-error string. Every message, including 512, then goes on to the base handler.
 */
package com.melrolio.kingdom.activity;

import android.os.Message;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.protocol.response.ResponseHandler;
import com.melrolio.kingdom.contributor.api.result.ReportResult;

class CityActivityHandler extends ResponseHandler {
	final CityActivity activity;

	CityActivityHandler(CityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 512:
			final ReportResult result = (ReportResult) msg.obj;
			if (result != null) {
				if (result.code == 0) {
					activity.showAchievement(result);
				} else {
					activity.showMessage(result.message);
				}
			} else {
				activity.showMessage(activity
						.getString(R.string.facebookserviceerror));
			}
			break;
		}
		super.handleMessage(msg);
	}

}
