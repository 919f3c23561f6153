package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

/**
 * Shows the reply to a request to join; confirming it returns to the alliance home, which reloads.
 */
class JoinAllianceCallback extends RequestCallback {
    final AskToJoinAllianceActivity activity;

    JoinAllianceCallback(AskToJoinAllianceActivity activity, MessageDialogHost messageDialogHost, ProgressHost progressHost) {
        super(messageDialogHost, progressHost);
        this.activity = activity;
    }

    @Override
    public void onResponse(int requestId, Response response) {
        if (requestId == 51) {
            activity.showMessageDialog(response.message, new AllianceChangedListener(activity));
        }
    }
}
