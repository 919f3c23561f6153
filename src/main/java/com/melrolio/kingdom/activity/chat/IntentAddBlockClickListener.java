/*
 * Adds a user to the block list when the name arrives in the intent's "value" extra rather than
 * from a selection. It runs the same ordered checks as the chat version: capacity, then
 * friend-list membership, then reserved names. Only when all of them pass does it show the
 * progress indicator and start a block task with tag 105.
 */
package com.melrolio.kingdom.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.FriendList;
import com.melrolio.kingdom.remote.task.BlockAction;
import com.melrolio.kingdom.remote.task.BlockListTask;
import com.melrolio.kingdom.log.KingdomLog;

class IntentAddBlockClickListener implements View.OnClickListener {
    final FriendBlockActivity activity;
    private final Intent intent;

    IntentAddBlockClickListener(FriendBlockActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        // The intent must carry extras holding a non-null "value" string, because the checks below
        // call methods on it.
        Bundle bundle = intent.getExtras();
        final String userName = bundle.getString("value");
        KingdomLog.info("username:" + userName);
        // each list holds at most 50 names
        if (FriendList.getBlacklistNames().size() >= 50) {
            activity.showMessage(String.format(activity.getString(R.string.friend_block_list_full), activity
                .getString(R.string.block_list)));
        } else if (FriendList.getFriendNames().contains(userName)) {
            activity.showMessage(String.format(activity.getString(R.string.friend_block_in_the_opposite), userName, activity
                .getString(R.string.friend_list)));
        } else if (userName.equalsIgnoreCase("admin") || userName.equalsIgnoreCase("administrator")
            || userName.equalsIgnoreCase("system")) {
            activity.showMessage(String.format(activity.getString(R.string.friend_block_list_full), userName));
        } else {
            // Progress is shown only on this path, so a rejected name never leaves the indicator
            // up.
            activity.getProgressIndicator().show();
            new BlockListTask(activity.callback, 105, BlockAction.ADD).execute(userName);
        }
    }
}
