/*
 * Checks the chat template's selected user and, if all checks pass, starts a task adding that user
 * to the block list under request tag 105. The checks run in order, and the first to fail shows a
 * message and stops: list capacity, then friend-list membership, then reserved names.
 */
package com.melrolio.kingdom.activity.chat;

import android.view.View;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.FriendList;
import com.melrolio.kingdom.remote.task.BlockAction;
import com.melrolio.kingdom.remote.task.BlockListTask;

class AddBlockClickListener implements View.OnClickListener {
    final ChatSubAcvitityTemplate template;

    AddBlockClickListener(ChatSubAcvitityTemplate template) {
        this.template = template;
    }

    @Override
    public void onClick(View v) {
        // each list holds at most 50 names
        if (FriendList.getBlacklistNames().size() >= 50) {
            template.showMessage(String.format(template.getString(R.string.friend_block_list_full), template
                .getString(R.string.block_list)));
        } else if (FriendList.getFriendNames().contains(template.selectedUser)) {
            // A name may not be on both lists, so a friend has to be removed from the friend list
            // before being blocked.
            template.showMessage(String.format(template.getString(R.string.friend_block_in_the_opposite), template.selectedUser, template
                .getString(R.string.friend_list)));
        } else if (template.selectedUser.equalsIgnoreCase("admin") || template.selectedUser.equalsIgnoreCase("administrator")
            || template.selectedUser.equalsIgnoreCase("system")) {
            // Names are compared ignoring case, so "Admin" or "SYSTEM" are refused as well.
            template.showMessage(String.format(template.getString(R.string.friend_block_list_full), template.selectedUser));
        } else {
            new BlockListTask(template.callback, 105, BlockAction.ADD).execute(template.selectedUser);
        }
    }
}
