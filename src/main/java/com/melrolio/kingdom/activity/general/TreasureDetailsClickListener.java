/*
 * Opens TreausureDetailsActivity for one treasure. It passes the id under "treasure_id" and the
 * flag "treasure_takeoff" set to true, and asks for a result with request code 8388625, shared
 * with TreasureClickListener.
 */
package com.melrolio.kingdom.activity.general;

import android.content.Intent;
import android.view.View;

import com.melrolio.kingdom.activity.treasure.TreausureDetailsActivity;

class TreasureDetailsClickListener implements View.OnClickListener {

    /**
     * Fixed at construction, so each listener serves exactly one treasure.
     */
    private final int treasureId;

    final GeneralActivity activity;

    TreasureDetailsClickListener(GeneralActivity activity, int treasureId) {
        this.activity = activity;
        this.treasureId = treasureId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, TreausureDetailsActivity.class);
        intent.putExtra("treasure_id", treasureId);
        intent.putExtra("treasure_takeoff", true);
        activity.startActivityForResult(intent, 8388625);
    }
}
