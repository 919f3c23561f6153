/*
 * Closes the mine detail screen after a dispatch and returns result code 65537 to the activity
 * that started it for a result.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

class MineDispatchDoneListener implements View.OnClickListener {

    final MinesDetailCallback callback;

    MineDispatchDoneListener(MinesDetailCallback callback) {
        this.callback = callback;
    }

    public void onClick(View view) {
        this.callback.activity.setResult(65537);
        this.callback.activity.finish();
    }
}
