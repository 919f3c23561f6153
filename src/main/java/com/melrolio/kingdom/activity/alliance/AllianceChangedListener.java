package com.melrolio.kingdom.activity.alliance;

import android.app.Activity;
import android.view.View;

/**
 * Closes a screen whose request changed the alliance, with result 196613 so that the alliance
 * home loads it again.
 */
class AllianceChangedListener implements View.OnClickListener {
    final Activity activity;

    AllianceChangedListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(196613);
        activity.finish();
    }
}
