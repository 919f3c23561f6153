/*
 * Submits a new count for the treasure shown in TreausureDetailsActivity. It reads the "value"
 * extra from the same Intent that was handed to the input dialog, then sends TreasureCountTask
 * with the treasure id and that number under request code 116.
 */
package com.melrolio.kingdom.activity.treasure;

import android.content.Intent;
import android.view.View;

import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.TreasureCountTask;

class TreasureValueSubmitListener implements View.OnClickListener {

    final TreausureDetailsActivity activity;
    private final Intent intent;

    TreasureValueSubmitListener(TreausureDetailsActivity activity,Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        int value = 0;
        try{
            // A missing or non-numeric value throws NumberFormatException. The click then ends
            // with a log entry, sending no request and showing no progress indicator.
            value = Integer.parseInt(this.intent.getStringExtra("value"));
        }catch (ClassCastException | NumberFormatException e) {
            KingdomLog.error("error input");
            return;
        }
        this.activity.getProgressIndicator().show();
        new TreasureCountTask(
                this.activity.responseHandler, 
                116).execute(
                    new Integer[] { activity.treasureId, value});
    }
}
