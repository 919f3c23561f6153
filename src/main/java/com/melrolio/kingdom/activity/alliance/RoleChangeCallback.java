/*
 * Handles the reply to a role change on the ranking screen. For request id 53 it shows the server
 * message in a dialog whose button, through RoleChangeConfirmListener, reloads the member list.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

class RoleChangeCallback extends RequestCallback {
    final MembersRankingListActivity activity;

    RoleChangeCallback(MembersRankingListActivity activity, MessageDialogHost messageDialogHost,
                       ProgressHost progressHost) {
        super(messageDialogHost, progressHost);
        this.activity = activity;
    }

    @Override
    public void onResponse(int requestId, Response response) {
        switch (requestId) {
            case 53: {
                // UnapprovedMembersErrorCallback handles the same id 53 differently, by closing
                // its screen.
                activity.showMessageDialog(response.message, new RoleChangeConfirmListener(this));
                break;
            }
            default: {
                break;
            }
        }
    }
}
