/*
 * Confirm button handler for the reset result dialog; it reports RESULT_OK to the caller and
 * finishes the ResetPointsActivity held by the callback.
 */
package com.melrolio.kingdom.activity.general;

import android.app.Activity;
import android.view.View;

class ResetPointsConfirmListener implements View.OnClickListener {

    final ResetPointsCallback callback;

    ResetPointsConfirmListener(ResetPointsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.activity.setResult(Activity.RESULT_OK);
        callback.activity.finish();
    }
}
