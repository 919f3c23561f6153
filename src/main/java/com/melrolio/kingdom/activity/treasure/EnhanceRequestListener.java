/*
 * Starts an enhance request for the current treasure. It shows the progress indicator, then runs
 * EnhanceTreasureTask with the activity's dataHandler and request code 263, which
 * TreasureEnhanceResponseHandler matches to show the result.
 */
package com.melrolio.kingdom.activity.treasure;

import android.view.View;

import com.melrolio.kingdom.task.enhance.EnhanceTreasureTask;

class EnhanceRequestListener implements View.OnClickListener {

    final TreasureEnhanceActivity activity;

    EnhanceRequestListener(TreasureEnhanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
            activity.getProgressIndicator().show();
            new EnhanceTreasureTask(
                activity.dataHandler, 
                263).execute(
                    new Integer[] { activity.treasureId});
    }
}
