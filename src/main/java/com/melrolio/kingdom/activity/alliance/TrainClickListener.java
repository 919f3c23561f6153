package com.melrolio.kingdom.activity.alliance;

import android.app.Activity;
import android.view.View;

/**
 * Confirms the reply to a training order: the screen closes with RESULT_OK, so the barracks reloads.
 */
class TrainClickListener implements View.OnClickListener {
    final AllianceTrainActivity activity;

    TrainClickListener(AllianceTrainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
