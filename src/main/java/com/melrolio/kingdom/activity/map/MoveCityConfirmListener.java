/*
 * When the move confirmation is clicked, sends the target coordinates back as citytox and citytoy
 * with RESULT_OK and closes the move screen. The fields are read again at click time, so the
 * values sent are whatever the fields hold then.
 */
package com.melrolio.kingdom.activity.map;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class MoveCityConfirmListener implements View.OnClickListener
{
	MoveCityConfirmListener(MoveCityActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		Intent intent = new Intent();
		intent.putExtra("citytox", Integer.parseInt(activity.toXField.getText()
				.toString()));
		intent.putExtra("citytoy", Integer.parseInt(activity.toYField.getText()
				.toString()));

		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

	final MoveCityActivity activity;
}
