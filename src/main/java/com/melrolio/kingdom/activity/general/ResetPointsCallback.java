/*
 * Receives request responses for the reset-points screen. For request id 115, the id both reset
 * listeners give to ResetPointsTask, it hides the progress indicator and shows the server message
 * with a confirm listener that closes the screen.
 */
package com.melrolio.kingdom.activity.general;

import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

class ResetPointsCallback extends RequestCallback {

    final ResetPointsActivity activity;

    ResetPointsCallback(ResetPointsActivity activity, MessageDialogHost dialogHost, ProgressHost progressIndicator) {
        super(dialogHost, progressIndicator);
        this.activity = activity;
    }

    @Override
    public void onResponse(int requestId, Response response) {
        // Ids other than 115 fall through with no action.
        switch (requestId) {
            case 115:
                activity.getProgressIndicator().dismiss();
                activity.showMessageDialog(response.message,
                        new ResetPointsConfirmListener(this));
                break;
        }
    }
}
