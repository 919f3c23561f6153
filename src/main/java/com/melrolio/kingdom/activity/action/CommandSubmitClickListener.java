/*
 * Click handler that sets result code 200709 on the CommandActivity and then finishes it, in that
 * order.
 */
package com.melrolio.kingdom.activity.action;

import android.view.View;

class CommandSubmitClickListener implements View.OnClickListener {

    final CommandActivity activity;

    CommandSubmitClickListener(CommandActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.setResult(200709);
        activity.finish();
    }
}
