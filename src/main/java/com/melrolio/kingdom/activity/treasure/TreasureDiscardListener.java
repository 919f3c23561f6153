/*
 * Confirm-dialog handler for discarding type 97 or 98 treasures. It shows progress and sends
 * DiscardTreasureTask with request code 144 for the activity's treasureId, the same request other
 * types send without confirmation. TreasureDetailsCallback handles the reply.
 */
package com.melrolio.kingdom.activity.treasure;

import android.view.View;

import com.melrolio.kingdom.task.treasure.DiscardTreasureTask;

class TreasureDiscardListener implements View.OnClickListener {

    final TreausureDetailsActivity activity;

    TreasureDiscardListener(TreausureDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
            activity.getProgressIndicator().show();
            new DiscardTreasureTask(
                activity.responseHandler, 
                144).execute(
                    new Integer[] { activity.treasureId });
    }
}
