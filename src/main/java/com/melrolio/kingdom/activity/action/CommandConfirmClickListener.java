/*
 * Click handler that sets result code 200709 on the CommandActivity and then finishes it;
 * setResult must come first to reach the caller.
 */
package com.melrolio.kingdom.activity.action;

import android.view.View;

class CommandConfirmClickListener implements View.OnClickListener {
    final CommandActivity activity;

    CommandConfirmClickListener(CommandActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.setResult(200709);
        activity.finish();
    }
}
