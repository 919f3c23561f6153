/*
 * Refreshes the treasure grid when the list request (code 80) replies. The adapter is pointed at
 * GameState's treasureIds array and told its data is invalid. Other codes are ignored.
 */
package com.melrolio.kingdom.activity.treasure;

import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

class TreasureListResponseHandler extends RequestCallback {

    final TreasureActivity activity;

    TreasureListResponseHandler(TreasureActivity activity, MessageDialogHost messageDialogHost,
            ProgressHost progressHost) {
        super(messageDialogHost, progressHost);
        this.activity = activity;
    }

    @Override
    public void onResponse(int requestCode, Response response) {
        switch (requestCode) {
        case 80: {
            // The reply body is not read. GameState's array is used instead, so it must already
            // hold the new ids when this runs.
            activity.adapter.setTreasureIds(GameState.getInstance().treasureIds);
            activity.adapter.notifyDataSetInvalidated();
            break;
        }
        default:
            break;
        }
    }
}
