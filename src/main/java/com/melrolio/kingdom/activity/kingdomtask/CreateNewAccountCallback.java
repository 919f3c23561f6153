/*
 * Response handler for account creation. On request id 262, the id CreateNewAccountActivity gives
 * CreateAccountTask, it shows the server message with a confirm listener that returns RESULT_OK
 * and closes the form; other ids do nothing.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

class CreateNewAccountCallback extends RequestCallback {

    final CreateNewAccountActivity activity;

    CreateNewAccountCallback(CreateNewAccountActivity activity,
                             MessageDialogHost dialogHost, ProgressHost progressIndicator) {
        super(dialogHost, progressIndicator);

        this.activity = activity;
    }

    @Override
    public void onResponse(int requestId, Response response) {
        switch (requestId) {
            case 262:
                activity.showMessageDialog(response.message,
                        new CreateNewAccountConfirmListener(this));
                break;
        }
    }
}
