/*
 * Click handler that only finishes the given CommandActivity; it sets no result code before
 * closing.
 */
package com.melrolio.kingdom.activity.action;

import android.view.View;

class CommandCloseClickListener implements View.OnClickListener {
    final CommandActivity activity;

    CommandCloseClickListener(CommandActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
