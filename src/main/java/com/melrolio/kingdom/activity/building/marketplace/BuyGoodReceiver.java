/*
 * Turns a buy broadcast into a purchase request for the goods list screen, using the market index,
 * market type and alliance flag carried as extras.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.market.MarketBuyTask;

class BuyGoodReceiver extends BroadcastReceiver {
    final MarketGoodsList list;

    BuyGoodReceiver(MarketGoodsList goodsList) {
        this.list = goodsList;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        KingdomLog.info("mBuyGoodReceiver: on receive ");
        long idx = intent.getLongExtra("market index", -1);
        int type = intent.getIntExtra("market type", -1);
        boolean isAlliance = intent.getBooleanExtra("is alliance", false);
        // A missing or non-positive index, including the -1 default, ends the handler without a
        // request.
        if (idx <= 0) {
            return;
        }
        // Broadcasts for another market type are ignored. Alliance purchases are only logged, so
        // neither the progress indicator nor MarketBuyTask runs for them.
        if (list.marketType == type) {
            if (!isAlliance)
                list.getProgressIndicator().show();
            KingdomLog.info("mBuyGoodReceiver.isAlliance: " + isAlliance);
            if (!isAlliance)
                new MarketBuyTask(list.requestCallback, 128).execute(idx);
        }
    }
}
