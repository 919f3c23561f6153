/*
 * Retry button handler for the missing-requirement dialog; it shows the progress indicator and
 * resends query 66 for the activity's selectedIndex, which refreshCallback answers.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.view.View;

import com.melrolio.kingdom.task.TaskListQueryTask;

class KingdomTaskRefreshListener implements View.OnClickListener {

    final KingdomTaskListActivity activity;

    KingdomTaskRefreshListener(KingdomTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getProgressIndicator().show();
        TaskListQueryTask task = new TaskListQueryTask(activity.refreshCallback, 66);
        task.execute(new Integer[] { activity.selectedIndex });
    }
}
