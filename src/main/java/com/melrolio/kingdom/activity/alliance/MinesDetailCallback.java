/*
 * Routes mine detail responses by request id. The four action ids 277 to 280 each open a message
 * dialog whose button is handled by its own done listener, while 290 only shows a message.
 * Unlisted ids are ignored.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

class MinesDetailCallback extends RequestCallback {
    final MinesDetailActivity activity;

    MinesDetailCallback(MinesDetailActivity activity, MessageDialogHost messageDialogHost,
                        ProgressHost progressHost) {
        super(messageDialogHost, progressHost);
        this.activity = activity;
    }

    @Override
    public void onResponse(int requestId, Response response) {
        switch (requestId) {
            case 277:
                // Its done listener sets result 65537 and finishes the screen.
                activity.showMessageDialog(response.message, new MineDispatchDoneListener(this));
                return;
            case 278:
                activity.showMessageDialog(response.message, new MineReinforceDoneListener(this));
                return;
            case 279:
                activity.showMessageDialog(response.message, new MineReinforceOtherDoneListener(this));
                return;
            // 280 is the id AbandonDialogListener uses for AbandonMineTask.
            case 280:
                activity.showMessageDialog(response.message, new MineRecallDoneListener(this));
                return;
            case 290:
                // No dialog listener here, so the screen stays open.
                activity.showMessage(response.message);
                return;
        }
    }
}
