/*
 * Shows the server message for request 288 with a new AllianceChangedListener on this activity as
 * the confirm listener; replies with other ids are ignored.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

/**
 * Shows the reply to an alliance upgrade; confirming it returns to the alliance home, which reloads.
 */
class UpgradeDetailCallback extends RequestCallback {
    final AllianceUpgradeDetailActivity activity;

    UpgradeDetailCallback(AllianceUpgradeDetailActivity activity, MessageDialogHost messageDialogHost, ProgressHost progressHost) {
        super(messageDialogHost, progressHost);
        this.activity = activity;
    }

    @Override
    public void onResponse(int requestId, Response response) {
        if (requestId == 288) {
            // A fresh listener is built for each reply, and it gets the activity, not this
            // callback.
            activity.showMessageDialog(response.message, new AllianceChangedListener(activity));
        }
    }
}
