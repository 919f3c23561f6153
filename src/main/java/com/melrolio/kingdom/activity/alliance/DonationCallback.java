/*
 * Reacts to the donation request's response. For request id 264 it records the donation state in
 * GameState, then shows the server message in a dialog confirmed through DonationConfirmListener.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

class DonationCallback extends RequestCallback {
    final AllianceDonationActivity activity;

    DonationCallback(AllianceDonationActivity activity, MessageDialogHost messageDialogHost,
                     ProgressHost progressHost) {
        super(messageDialogHost, progressHost);
        this.activity = activity;
    }

    @Override
    public void onResponse(int requestId, Response response) {
        switch (requestId) {
            case 264:
                // Set before the dialog opens, so the state is already updated whatever the user
                // does with the dialog.
                GameState.setDonationState(1);
                this.activity.showMessageDialog(response.message, new DonationConfirmListener(this));
                return;
        }
    }
}
