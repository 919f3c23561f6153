/*
 * Opens RenameActivity from task 5's details with a plain startActivity, so no result returns and
 * the details screen stays as it is.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.content.Intent;
import android.view.View;

class TaskRenameClickListener implements View.OnClickListener {

    final KingdomTaskDetailsActivity activity;

    TaskRenameClickListener(KingdomTaskDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.context, RenameActivity.class));
    }
}
