/*
 * Dialog button handler for the training reply: it asks GameState for a refresh with code 5,
 * returns RESULT_OK to the caller and finishes TrainActivity.
 */
package com.melrolio.kingdom.activity.building.train;

import android.app.Activity;
import android.view.View;

import com.melrolio.kingdom.contributor.GameState;

class TrainCancelClickListener implements android.view.View.OnClickListener {
    final TrainActivity activity;
    
    TrainCancelClickListener(TrainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        GameState.requestRefresh(5);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
    
}
