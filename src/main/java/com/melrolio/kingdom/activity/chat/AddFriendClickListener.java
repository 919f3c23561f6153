/*
 * Checks the chat template's selected user and, if all checks pass, starts a task adding that user
 * to the friend list under request tag 102. The checks run in order, and the first to fail shows a
 * message and stops: list capacity, then block-list membership, then reserved names.
 */
package com.melrolio.kingdom.activity.chat;

import android.view.View;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.FriendList;
import com.melrolio.kingdom.remote.task.FriendAction;
import com.melrolio.kingdom.remote.task.FriendListTask;

class AddFriendClickListener implements View.OnClickListener {
    final ChatSubAcvitityTemplate template;

    AddFriendClickListener(ChatSubAcvitityTemplate template) {
        this.template = template;
    }

    @Override
    public void onClick(View v) {
        // each list holds at most 50 names
        if (FriendList.getFriendNames().size() >= 50) {
            template.showMessage(String.format(template.getString(R.string.friend_block_list_full), template
                .getString(R.string.friend_list)));
        } else if (FriendList.getBlacklistNames().contains(template.selectedUser)) {
            // A blocked user has to be removed from the block list before being added as a friend.
            template.showMessage(String.format(template.getString(R.string.friend_block_in_the_opposite), template.selectedUser, template
                .getString(R.string.block_list)));
        } else if (template.selectedUser.equalsIgnoreCase("admin") || template.selectedUser.equalsIgnoreCase("administrator")
            || template.selectedUser.equalsIgnoreCase("system")) {
            template.showMessage(String.format(template.getString(R.string.friend_block_list_full), template.selectedUser));
        } else {
            // Tag 102 is the one FriendBlockCallback logs as a friend-list addition before it
            // refreshes the lists.
            new FriendListTask(template.callback, 102, FriendAction.ADD).execute(template.selectedUser);
        }
    }
}
