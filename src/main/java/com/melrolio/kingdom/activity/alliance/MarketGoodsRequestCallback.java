/*
 * Handles two replies for the alliance market list. Request 54 carries one page of goods: the
 * requested page becomes current, its items fill list.adapter, and list.pageState is set from the
 * page number and item count. Request 128 is a purchase reply whose message is shown with this
 * object as confirm listener; onClick then sends a new request 54 for list.currentPage and
 * list.buyType, which comes back to onResponse.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

import com.melrolio.kingdom.contributor.api.response.ItemRequest;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.task.market.MarketListTask;
import com.melrolio.kingdom.views.ItemPosition;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

/**
 * Shows a page of alliance market goods (54) and the reply to a purchase (128); confirming that
 * reply loads the page again.
 */
class MarketGoodsRequestCallback extends RequestCallback implements View.OnClickListener {
    final AllianceMarketBuyGoodsList list;

    MarketGoodsRequestCallback(AllianceMarketBuyGoodsList list, MessageDialogHost messageDialogHost,
                               ProgressHost progressHost) {
        super(messageDialogHost, progressHost);
        this.list = list;
    }

    @Override
    public void onResponse(int requestId, Response response) {
        switch (requestId) {
            case 54:
                // Only a successful page reply moves currentPage, so a failed load leaves the old
                // page current.
                list.currentPage = list.requestedPage;
                ItemRequest items = (ItemRequest) response;
                // Fewer than 25 items marks the last page: page 0 with 10 items gives ONE_PAGE,
                // page 2 with 10 gives AT_LAST, page 2 with 25 gives NORMAL.
                if (items.getItems().size() < 25) {
                    list.pageState = list.currentPage == 0 ? ItemPosition.ONE_PAGE : ItemPosition.AT_LAST;
                } else {
                    list.pageState = list.currentPage == 0 ? ItemPosition.AT_FIRST : ItemPosition.NORMAL;
                }
                list.adapter.setItems(items.getItems());
                list.adapter.notifyDataSetChanged();
                list.updatePageButtons(list.pageState);
                break;
            case 128:
                list.showMessageDialog(response.message, this);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        list.getProgressIndicator().show();
        new MarketListTask(this, 54).execute(list.buyType, list.currentPage);
    }
}
