/*
 * Chains two barracks requests. A reply to request 49 shows the progress indicator and starts
 * BarracksDataTask as request 272, whose reply goes to activity.resultListener rather than
 * straight to this object. A 272 reply that reaches this object calls activity.onLoadDone; other
 * ids are ignored.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.task.alliance.BarracksDataTask;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

/**
 * Keeps the barracks in step with the server: new troop counts (49) are followed by the training
 * tasks (272), and those redraw the screen.
 */
class MilitaryRequestCallback extends RequestCallback {
    final AllianceMilitaryActivity activity;

    MilitaryRequestCallback(AllianceMilitaryActivity activity, MessageDialogHost messageDialogHost,
                            ProgressHost progressHost) {
        super(messageDialogHost, progressHost);
        this.activity = activity;
    }

    @Override
    public void onResponse(int requestId, Response response) {
        switch (requestId) {
            case 49:
                // Shown before the follow-up task starts, so the indicator covers the second load
                // too.
                activity.getProgressIndicator().show();
                new BarracksDataTask(activity.resultListener, 272).execute();
                break;
            case 272:
                activity.onLoadDone();
                break;
        }
    }
}
