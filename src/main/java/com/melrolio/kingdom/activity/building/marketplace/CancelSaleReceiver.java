/*
 * Handles a cancel-sale broadcast for the player's own listings by sending request 130 for the
 * listing index in the "market index" extra.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.market.CancelGoodsTask;

class CancelSaleReceiver extends BroadcastReceiver {
    final MarketMyList list;

    CancelSaleReceiver(MarketMyList listView) {
        this.list = listView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        KingdomLog.info("on cancel selling good");
        long idx = intent.getLongExtra("market index", -1);
        // An absent extra yields -1, so it is dropped here like any other non-positive index.
        if (idx <= 0) {
            return;
        }
        list.getProgressIndicator().show();
        // MyListCallback clears this only when a request 129 response arrives.
        list.loading = true;
        new CancelGoodsTask(list.requestCallback, 130).execute(idx);
    }
}
