/*
 * Handles responses for the goods list screen: request 54 stores a fetched market page and derives
 * the pager state, and request 128 reports a purchase result. After a purchase, the result
 * dialog's listener reloads the current page through BuyClickListener, which again ends in case
 * 54.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.TreasureHelper;
import com.melrolio.kingdom.contributor.api.response.ItemRequest;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;
import com.melrolio.kingdom.views.ItemPosition;

class GoodsListCallback extends RequestCallback {
    final MarketGoodsList list;

    GoodsListCallback(MarketGoodsList list, MessageDialogHost messageDialogHost, ProgressHost progressHost) {
        super(messageDialogHost, progressHost);
        this.list = list;
    }

    @Override
    public void onRequestFinished(int request) {
        if (request == 54) {
            // Clears the deferred-refresh flag that TreasureChangeReceiver sets when a reload
            // starts while the screen is not running.
            list.needsRefresh = false;
        }
    }

    @Override
    public void onResponse(int request, Response msg) {
        switch (request) {
            case 54:
                // The requested page becomes current only once its data has arrived.
                list.currentPage = list.requestedPage;
                ItemRequest items = (ItemRequest) msg;
                // The pager state comes from the page number and the result size, and a page with
                // fewer than 25 entries counts as the last. Page 0 with 10 entries gives ONE_PAGE,
                // page 0 with 25 gives AT_FIRST, page 3 with 7 gives AT_LAST, and page 3 with 25
                // gives NORMAL.
                if (list.currentPage == 0) {
                    if (items.getItems().size() < 25) {
                        list.pageState = ItemPosition.ONE_PAGE;
                    } else {
                        list.pageState = ItemPosition.AT_FIRST;
                    }
                } else if (items.getItems().size() < 25) {
                    list.pageState = ItemPosition.AT_LAST;
                } else {
                    list.pageState = ItemPosition.NORMAL;
                }
                list.adapter.setItems(items.getItems());
                list.adapter.notifyDataSetChanged();

                list.applyPageState(list.pageState);
                break;
            case 128:
                KingdomLog.info("city buy success.");
                // The refresh flag requested depends on whether the market type belongs to the
                // special set.
                if (TreasureHelper.isSpecialSet(list.marketType)) {
                    GameState.requestRefresh(1);
                } else {
                    GameState.requestRefresh(32);
                }
                list.showMessageDialog(msg.message, new BuyClickListener(this));
                break;
        }
    }
}
