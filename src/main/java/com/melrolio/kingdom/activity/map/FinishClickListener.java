/*
 * Closes the city creation screen when the clicked view fires.
 */
package com.melrolio.kingdom.activity.map;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    FinishClickListener(CreateCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
	{
        activity.finish();
    }

    final CreateCityActivity activity;
}
