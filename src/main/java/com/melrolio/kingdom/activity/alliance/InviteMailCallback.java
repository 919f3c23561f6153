/*
 * Handles the invite screen's replies: for request 121 the server's message is shown, and any
 * other request id is passed over.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

/**
 * Shows the reply to an invitation.
 */
class InviteMailCallback extends RequestCallback {
    final InviteFriendsActivity activity;

    InviteMailCallback(InviteFriendsActivity activity, MessageDialogHost messageDialogHost,
                       ProgressHost progressHost) {
        super(messageDialogHost, progressHost);
        this.activity = activity;
    }

    @Override
    public void onResponse(int requestId, Response response) {
        if (requestId == 121) {
            // No listener is attached, so unlike the create and join replies this one does not
            // close the screen.
            activity.showMessage(response.message);
        }
    }
}
