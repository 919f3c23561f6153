/*
 * A click handler that shows the mine detail screen's progress indicator and starts
 * AbandonMineTask with request id 280. MinesDetailCallback answers that id with a recall-done
 * dialog.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

import com.melrolio.kingdom.task.server.AbandonMineTask;

class AbandonDialogListener implements View.OnClickListener {
    final MinesDetailActivity activity;

    AbandonDialogListener(MinesDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.getProgressIndicator().show();
        new AbandonMineTask(this.activity.callback, 280).execute(new Void[0]);
    }
}
