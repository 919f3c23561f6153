/*
 * Receives replies for TreasureEnhanceActivity. For request code 263, sent by
 * EnhanceRequestListener, it shows the reply message with an EnhanceClickListener that holds the
 * whole Response, so the level is raised only when the user dismisses the dialog. Other codes are
 * ignored.
 */
package com.melrolio.kingdom.activity.treasure;

import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

class TreasureEnhanceResponseHandler extends RequestCallback {

    final TreasureEnhanceActivity activity;

    TreasureEnhanceResponseHandler(TreasureEnhanceActivity activity, 
            MessageDialogHost messageDialogHost,
            ProgressHost progressHost) {
        super(messageDialogHost, progressHost);
        this.activity = activity;
    }

    @Override
    public void onResponse(int requestCode, Response response) {
        switch (requestCode) {
        case 263: {
            activity.showMessageDialog(response.message, new EnhanceClickListener(this,response));
            break;
        }
        default:
            break;
        }
    }
}
