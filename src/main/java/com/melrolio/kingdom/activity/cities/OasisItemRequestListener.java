/*
 * Click handler for one oasis: it records that oasis as the activity's selection, shows the
 * progress indicator, then starts a RequestTask with loader id 72 and the oasis's x and y.
 */
package com.melrolio.kingdom.activity.cities;

import android.view.View;
import android.view.View.OnClickListener;

import com.melrolio.kingdom.data.OasisItem;
import com.melrolio.kingdom.net.task.RequestTask;

class OasisItemRequestListener implements OnClickListener {
	final OasisListActivity activity;
	
    private final OasisItem oasis;

    OasisItemRequestListener(final OasisListActivity activity, final OasisItem oasis) {
        this.activity = activity;
        this.oasis = oasis;
    }

	@Override
	public void onClick(View v) {
		// The selection must be stored before the request, because OasisListRemoveListener later
		// reads it from the activity to remove this oasis.
		activity.selectedOasis = this.oasis;
		activity.getProgressIndicator().show();
		new RequestTask(activity.callback, 72)
			.execute(oasis.x, oasis.y);
	}
}
