/*
 * Routes server replies for the treasure purchase. For request code 35 it shows the reply's
 * message with a CloseBuyTreasureListener, which runs when the dialog is dismissed, refreshes game
 * state and closes BuyTreasureActivity. Other codes are ignored.
 */
package com.melrolio.kingdom.activity.treasure;

import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

class BuyTreasureResponseHandler extends RequestCallback {

    final BuyTreasureActivity activity;

    BuyTreasureResponseHandler(BuyTreasureActivity activity, MessageDialogHost messageDialogHost,
            ProgressHost progressHost) {
        super(messageDialogHost, progressHost);
        this.activity = activity;
    }

    @Override
    public void onResponse(int requestCode, Response response) {
        switch (requestCode) {
        case 35: {
            // The dialog appears whatever the reply's outcome, since nothing here inspects
            // response.code.
            activity.showMessageDialog(response.message, new CloseBuyTreasureListener(this));
            break;
        }
        default:
            break;
        }
    }
}
