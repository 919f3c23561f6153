/*
 * Receives rename request results: response code 120 opens a message dialog showing the response's
 * message, whose confirm button runs RenameConfirmClickListener, and every other code returns
 * without doing anything.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

class RenameResultHandler extends RequestCallback {
    RenameResultHandler(RenameActivity activity, MessageDialogHost messagedialoghost, ProgressHost progresshost) {
        super(messagedialoghost, progresshost);
        this.activity = activity;
    }

    @Override
    public void onResponse(int i, Response response) {
        switch (i) {
        default:
            return;

        case 120:
            activity.showMessageDialog(response.message, new RenameConfirmClickListener(this));
            break;
        }
        return;        
    }

    /**
     * Kept so the dialog can be shown on the activity and so the confirm listener can reach the
     * activity's context.
     */
    final RenameActivity activity;
}
