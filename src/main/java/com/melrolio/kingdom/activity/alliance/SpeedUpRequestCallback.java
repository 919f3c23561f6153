/*
 * Shows the server message for a speed-up reply, request 4, with this object as its confirm
 * listener. Confirming sets RESULT_OK on the activity and finishes it, so its opener gets that
 * result; replies with other ids are ignored.
 */
package com.melrolio.kingdom.activity.alliance;

import android.app.Activity;
import android.view.View;

import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

/**
 * Shows the reply to a speed-up (4); confirming it closes the screen with RESULT_OK, so the
 * barracks reloads.
 */
class SpeedUpRequestCallback extends RequestCallback implements View.OnClickListener {
    final AllianceSpeedUpTaskActivity activity;

    SpeedUpRequestCallback(AllianceSpeedUpTaskActivity activity, MessageDialogHost messageDialogHost,
                           ProgressHost progressHost) {
        super(messageDialogHost, progressHost);
        this.activity = activity;
    }

    @Override
    public void onResponse(int requestId, Response response) {
        if (requestId == 4) {
            activity.showMessageDialog(response.message, this);
        }
    }

    @Override
    public void onClick(View v) {
        // The result must be set before finish, which delivers it to the opener.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
