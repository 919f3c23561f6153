/*
 * Handles finished friend-list and block-list requests by their tag. For each handled tag it
 * refreshes the activity's lists, and for 102, 103, 105 and 112 it first logs which change
 * succeeded. Any other tag, such as 261, does nothing here.
 */
package com.melrolio.kingdom.activity.chat;

import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

class FriendBlockCallback extends RequestCallback {
    final FriendBlockActivity activity;

    FriendBlockCallback(FriendBlockActivity activity, MessageDialogHost messageHost, ProgressHost progressHost) {
        super(messageHost, progressHost);
        this.activity = activity;
    }

    @Override
    public void onResponse(int tag, Response response) {
        // The tags match those the list tasks are given: 102 adds a friend, 103 removes a friend,
        // 105 adds a block and 112 removes one.
        switch (tag) {
            // 101 and 104 refresh without a log line.
            case 101:
            case 104:
                activity.refreshList();
                break;
            case 102:
                KingdomLog.logInfo("FriendBlockActivity", "Add to friend list success");
                activity.refreshList();
                break;
            case 103:
                KingdomLog.logInfo("FriendBlockActivity", "Remove from friend list success");
                activity.refreshList();
                break;
            case 105:
                KingdomLog.logInfo("FriendBlockActivity", "Add to block list success");
                activity.refreshList();
                break;
            case 112:
                KingdomLog.logInfo("FriendBlockActivity", "Remove from block list success");
                activity.refreshList();
                break;
        }
    }
}
