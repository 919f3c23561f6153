/*
 * Handles responses for the player's own listings. Request 129 reloads the adapter from
 * TreasureHelper.getPending and clears loading. Request 130 shows the cancel result with a
 * listener that starts request 129 again.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import com.melrolio.kingdom.contributor.TreasureHelper;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

class MyListCallback extends RequestCallback {
    final MarketMyList list;

    MyListCallback(MarketMyList list, MessageDialogHost messageDialogHost, ProgressHost progressHost) {
        super(messageDialogHost, progressHost);
        this.list = list;
    }

    @Override
    public void onResponse(int request, Response msg) {
        switch (request) {
            case 129:
                // The rows come from TreasureHelper, not from msg.
                list.adapter.setItems(TreasureHelper.getPending());
                list.adapter.notifyDataSetChanged();
                list.loading = false;
                break;
            case 130:
                list.showMessageDialog(msg.message, new RelistClickListener(this));
                break;
        }
    }
}
