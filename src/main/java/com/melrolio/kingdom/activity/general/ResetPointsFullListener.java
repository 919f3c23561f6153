/*
 * Button handler that shows the progress indicator and starts a ResetPointsTask with argument 2
 * and request id 115, whose response reaches activity.resetHandler.
 */
package com.melrolio.kingdom.activity.general;

import android.view.View;

import com.melrolio.kingdom.task.general.ResetPointsTask;

class ResetPointsFullListener implements View.OnClickListener {

    final ResetPointsActivity activity;

    ResetPointsFullListener(ResetPointsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.getProgressIndicator().show();
        new ResetPointsTask(activity.resetHandler,
                115).execute((Integer) 2);
    }
}
