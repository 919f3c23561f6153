/*
 * Opens MinesDetailActivity for a tapped mine, passing its index as the mine_index extra.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Intent;

import com.melrolio.kingdom.log.KingdomLog;

class DepotTouchListener implements OnTouchDepotListener {
    final MinesMapActivity activity;

    DepotTouchListener(MinesMapActivity activity) {
        this.activity = activity;
    }

    public void onDepotTouch(int position) {
        KingdomLog.logInfo("mine", "alliance mines on touch:" + position);

        Intent i = new Intent(activity.context, MinesDetailActivity.class);
        i.putExtra("mine_index", position);
        // Request code 0. The screen is launched for a result so the detail screen can report
        // back, as MineDispatchDoneListener does with setResult.
        activity.startActivityForResult(i, 0);
    }
}
