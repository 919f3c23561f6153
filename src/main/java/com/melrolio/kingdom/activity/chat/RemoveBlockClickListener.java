/*
 * Shows the progress indicator and starts a task removing the activity's selected blocked user
 * under tag 112, which FriendBlockCallback logs and answers with a list refresh.
 */
package com.melrolio.kingdom.activity.chat;

import android.view.View;

import com.melrolio.kingdom.remote.task.BlockAction;
import com.melrolio.kingdom.remote.task.BlockListTask;

class RemoveBlockClickListener implements View.OnClickListener {
    final FriendBlockActivity activity;

    RemoveBlockClickListener(FriendBlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.getProgressIndicator().show();
        new BlockListTask(activity.callback, 112, BlockAction.REMOVE).execute(activity.selectedBlocked);
    }
}
