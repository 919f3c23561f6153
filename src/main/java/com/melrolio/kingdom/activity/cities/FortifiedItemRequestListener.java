/*
 * Click handler for one fort: it shows the activity's progress indicator, then starts a
 * RequestTask with loader id 72 and the fort's x and y, whose result goes to the activity's
 * callback. The indicator is shown first so it is already visible when the request begins.
 */
package com.melrolio.kingdom.activity.cities;

import android.view.View;
import android.view.View.OnClickListener;

import com.melrolio.kingdom.data.FortifiedItem;
import com.melrolio.kingdom.net.task.RequestTask;

class FortifiedItemRequestListener implements OnClickListener {
	final FortifiedListActivity activity;
	
    private final FortifiedItem fortified;

    FortifiedItemRequestListener(final FortifiedListActivity activity, final FortifiedItem fortified) {
        this.activity = activity;
        this.fortified = fortified;
    }

	public void onClick(View view) {
		activity.getProgressIndicator().show();
		new RequestTask(activity.callback, 72)
			.execute(fortified.x, fortified.y);
	}
}
