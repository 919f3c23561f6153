/*
 * Closes the sell detail screen and broadcasts REFRESH_SALE_GOODS, the action MarketSellList
 * registers its receiver for.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.Intent;
import android.view.View;

class SellDetailFinishListener implements View.OnClickListener {
    final SellDetailCallback callback;

    SellDetailFinishListener(SellDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // finish only schedules the close, so the broadcast below is still sent from this
        // activity.
        callback.activity.finish();
        Intent intent = new Intent("com.melrolio.kingdom.intent.action.REFRESH_SALE_GOODS");
        callback.activity.sendBroadcast(intent);
    }
}
