/*
 * Switches the goods list to another treasure type when a broadcast carries one. It resets paging,
 * updates the icon and requests page 0 with request 54.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.contributor.TreasureHelper;
import com.melrolio.kingdom.task.market.MarketListTask;
import com.melrolio.kingdom.views.ActivityStatus;

class TreasureChangeReceiver extends BroadcastReceiver {
    final MarketGoodsList list;

    TreasureChangeReceiver(MarketGoodsList goodsList) {
        this.list = goodsList;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only lists whose current market type is stackable react; others ignore the broadcast.
        if (TreasureHelper.isStackable(list.marketType)) {
            int type = intent.getIntExtra("treasuretype", -1);
            // A missing extra gives -1 and is ignored, as is 0.
            if (type <= 0) {
                return;
            }
            list.marketType = type;
            list.currentPage = 0;
            list.requestedPage = 0;

            int iconId = TreasureHelper.getIconResId(type);
            if (iconId != 0) {
                list.treasureIcon.setImageDrawable(Kingdom.instance.getResources().getDrawable(iconId));
            }
            // When the screen is not running, the flag defers the indicator, and GoodsListCallback
            // clears it when request 54 finishes. The task starts in both cases.
            if (list.getStatus() != ActivityStatus.RUN) {
                list.needsRefresh = true;
            } else {
                list.getProgressIndicator().show();
            }
            new MarketListTask(list.requestCallback, 54)
                    .execute(type, list.requestedPage);
        }
    }
}
