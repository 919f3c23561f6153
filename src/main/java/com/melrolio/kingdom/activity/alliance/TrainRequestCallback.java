/*
 * Shows the message of a training reply, request 265, with activity.confirmListener as the
 * dialog's confirm listener, so what happens on confirm depends on that listener; other request
 * ids are ignored.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

/**
 * Shows the reply to a training order (265); confirming it closes the screen.
 */
class TrainRequestCallback extends RequestCallback {
    final AllianceTrainActivity activity;

    TrainRequestCallback(AllianceTrainActivity activity, MessageDialogHost messageDialogHost,
                         ProgressHost progressHost) {
        super(messageDialogHost, progressHost);
        this.activity = activity;
    }

    @Override
    public void onResponse(int requestId, Response response) {
        if (requestId == 265) {
            // The listener is read from the activity when the reply arrives, not when this
            // callback is built.
            activity.showMessageDialog(response.message, activity.confirmListener);
        }
    }
}
