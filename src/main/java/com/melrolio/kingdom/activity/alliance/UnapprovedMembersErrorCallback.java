/*
 * Handles responses for the applicant screen, where only request id 53 matters. Its server message
 * is shown in a dialog whose button, through UnapprovedCloseListener, finishes the activity.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

class UnapprovedMembersErrorCallback extends RequestCallback {
    final UnapprovedMembersListActivity activity;

    UnapprovedMembersErrorCallback(UnapprovedMembersListActivity activity,
                                   MessageDialogHost messageDialogHost, ProgressHost progressHost) {
        super(messageDialogHost, progressHost);
        this.activity = activity;
    }

    @Override
    public void onResponse(int requestId, Response response) {
        switch (requestId) {
            // Other ids are ignored, including 41, which UnapprovedMembersCallback handles.
            case 53:
                this.activity.showMessageDialog(response.message, new UnapprovedCloseListener(this));
                break;
        }
    }
}
