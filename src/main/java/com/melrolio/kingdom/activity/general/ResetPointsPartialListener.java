/*
 * Same flow as the full reset button, but it passes 1 to ResetPointsTask; ResetPointsCallback
 * dismisses the progress indicator shown here when response 115 arrives.
 */
package com.melrolio.kingdom.activity.general;

import android.view.View;

import com.melrolio.kingdom.task.general.ResetPointsTask;

class ResetPointsPartialListener implements View.OnClickListener {

    final ResetPointsActivity activity;

    ResetPointsPartialListener(ResetPointsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.getProgressIndicator().show();
        new ResetPointsTask(activity.resetHandler,
                115).execute((Integer) 1);

    }
}
