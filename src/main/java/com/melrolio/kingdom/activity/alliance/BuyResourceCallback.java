/*
 * Handles server responses for the alliance buy-resource screen. Only request id 273 is acted on:
 * the server's message is shown in a dialog whose button is handled by BuyResourceConfirmListener.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

class BuyResourceCallback extends RequestCallback {
    final AllianceBuyResourceActivity activity;

    BuyResourceCallback(AllianceBuyResourceActivity activity, MessageDialogHost messageDialogHost,
                        ProgressHost progressHost) {
        super(messageDialogHost, progressHost);
        this.activity = activity;
    }

    @Override
    public void onResponse(int requestId, Response response) {
        // Other request ids fall through with no action here.
        switch (requestId) {
            case 273:
                this.activity.showMessageDialog(response.message, new BuyResourceConfirmListener(this));
                return;
        }
    }
}
