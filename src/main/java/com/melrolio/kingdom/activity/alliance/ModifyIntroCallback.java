/*
 * Handles the response to the alliance intro edit. For request id 153 the server's message is
 * shown through showMessage with no dialog listener, so the screen stays open. Any other request
 * id reaching this callback is ignored.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

class ModifyIntroCallback extends RequestCallback {
    final ModifyAllianceIntroActivity activity;

    ModifyIntroCallback(ModifyAllianceIntroActivity activity, MessageDialogHost messageDialogHost,
                        ProgressHost progressHost) {
        super(messageDialogHost, progressHost);
        this.activity = activity;
    }

    @Override
    public void onResponse(int requestId, Response response) {
        switch (requestId) {
            case 153:
                this.activity.showMessage(response.message);
                break;
        }
    }
}
