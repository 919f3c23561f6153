/*
 * Response handler for refresh request 65 from KingdomTaskListActivity.onConfirm. It shows the
 * server message in a dialog whose button shows the progress indicator and opens screen 37 through
 * GameState. It leaves the list itself unchanged.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

class KingdomTaskLoadCallback extends RequestCallback {

    final KingdomTaskListActivity activity;

    KingdomTaskLoadCallback(KingdomTaskListActivity activity, MessageDialogHost dialogHost, ProgressHost progressIndicator) {
        super(dialogHost, progressIndicator);
        this.activity = activity;
    }

    @Override
    public void onResponse(int requestId, Response response) {
        switch (requestId) {
            case 65:
                activity.showMessageDialog(response.message,
                        new KingdomTaskShopListener(this));
                break;
        }
    }
}
