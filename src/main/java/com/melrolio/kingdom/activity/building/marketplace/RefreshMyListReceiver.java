/*
 * Reloads the player's pending listings on any broadcast it receives, ignoring the intent's
 * contents. It does this by starting request 129, whose response MyListCallback applies.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrolio.kingdom.task.market.PendingListTask;

class RefreshMyListReceiver extends BroadcastReceiver {
    final MarketMyList list;

    RefreshMyListReceiver(MarketMyList listView) {
        this.list = listView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        list.getProgressIndicator().show();
        // MyListCallback clears this when the 129 response arrives.
        list.loading = true;
        new PendingListTask(list.requestCallback, 129).execute();
    }
}
