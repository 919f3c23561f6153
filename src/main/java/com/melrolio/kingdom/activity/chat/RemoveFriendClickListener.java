/*
 * Shows the progress indicator and starts a task removing the activity's selected friend under tag
 * 103, which FriendBlockCallback logs and answers with a list refresh.
 */
package com.melrolio.kingdom.activity.chat;

import android.view.View;

import com.melrolio.kingdom.remote.task.FriendAction;
import com.melrolio.kingdom.remote.task.FriendListTask;

class RemoveFriendClickListener implements View.OnClickListener {
    final FriendBlockActivity activity;

    RemoveFriendClickListener(FriendBlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.getProgressIndicator().show();
        new FriendListTask(activity.callback, 103, FriendAction.REMOVE).execute(activity.selectedFriend);
    }
}
