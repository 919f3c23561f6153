/*
 * Handles the sell-list result for a MarketSellList. For request id 83 it stores the returned
 * items on the list, gives them to its adapter, redraws, and clears needsRefresh.
 * MarketSellRefreshReceiver starts that request with the same id 83, so the two numbers must stay
 * equal. Other ids are ignored.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import com.melrolio.kingdom.contributor.api.response.ListRequest;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

class MarketSellListCallback extends RequestCallback {

    final MarketSellList list;

    MarketSellListCallback(MarketSellList list_, MessageDialogHost a_, ProgressHost b_) {
        super(a_, b_);
        list = list_;
    }

    @Override
    public void onResponse(int requestId, Response response) {
        // Every response delivered here must be a ListRequest, or this cast throws.
        handleSellResult(requestId, (ListRequest) response);
    }

    public void handleSellResult(int requestId, ListRequest request) {
        switch (requestId) {
            case 83:
                list.items = request.getItems();
                list.adapter.setItems(request.getItems());
                list.adapter.notifyDataSetChanged();
                list.needsRefresh = false;
                break;
        }
    }
}
