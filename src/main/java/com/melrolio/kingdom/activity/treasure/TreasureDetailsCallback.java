/*
 * Handles replies for TreausureDetailsActivity. Requests 144 (discard), 113 (equip) and 116
 * (count) each show the reply message with a listener that returns RESULT_OK and finishes the
 * activity. Discard and count may first ask GameState for refresh 3.
 */
package com.melrolio.kingdom.activity.treasure;

import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

class TreasureDetailsCallback extends RequestCallback {

    final TreausureDetailsActivity activity;

    TreasureDetailsCallback(TreausureDetailsActivity activity, MessageDialogHost messageDialogHost,
            ProgressHost progressHost) {
        super(messageDialogHost, progressHost);
        this.activity = activity;
    }

    @Override
    public void onResponse(int requestCode, Response response) {
        switch (requestCode) {
        case 144:{
            // response.data must be an Integer here. Only the value 1 triggers the refresh; other
            // values still show the dialog.
            int re = ((Integer)response.data).intValue();
            if(re == 1){
                GameState.requestRefresh(3);
            }
            this.activity.showMessageDialog(response.message, new DetailsAcceptListener(this));
        }
            break;
        case 113:
            this.activity.showMessageDialog(response.message, new DetailsCloseListener(this));
            break;
        case 116:{
            // Count replies refresh unconditionally, unlike discard replies.
            GameState.requestRefresh(3);
            this.activity.showMessageDialog(response.message, new DetailsConfirmListener(this));
        }
        break;
        default:
            break;
        }
    }
}
