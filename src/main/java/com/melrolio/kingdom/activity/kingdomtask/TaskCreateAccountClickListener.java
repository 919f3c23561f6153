/*
 * Opens CreateNewAccountActivity from the task details screen with request code 9437186. The
 * details screen's onActivityResult watches for that code to pass a new account back to the list.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class TaskCreateAccountClickListener implements View.OnClickListener {

    final KingdomTaskDetailsActivity activity;

    TaskCreateAccountClickListener(KingdomTaskDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((Activity) activity.context).startActivityForResult(new Intent(activity.context, CreateNewAccountActivity.class), 9437186);
    }
}
