/*
 * On click, reports result 65537 to the activity that opened the mine detail screen, then closes
 * that screen.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

/**
 * Same as MineDispatchDoneListener: result 65537, then close.
 */
class MineRecallDoneListener implements View.OnClickListener {

    final MinesDetailCallback callback;

    MineRecallDoneListener(MinesDetailCallback callback) {
        this.callback = callback;
    }

    public void onClick(View view) {
        // Set before finish, so the result goes out with it.
        this.callback.activity.setResult(65537);
        this.callback.activity.finish();
    }
}
