/*
 * On any broadcast it shows the list's progress indicator and sets needsRefresh. It then starts a
 * MarketSellListTask with request id 83. MarketSellListCallback handles that result and clears the
 * flag.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrolio.kingdom.task.market.MarketSellListTask;

class MarketSellRefreshReceiver extends BroadcastReceiver {

    final MarketSellList list;

    MarketSellRefreshReceiver(MarketSellList list_) {
        list = list_;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        list.getProgressIndicator().show();
        list.needsRefresh = true;
        new MarketSellListTask(list.requestCallback, 83).execute();
    }
}
