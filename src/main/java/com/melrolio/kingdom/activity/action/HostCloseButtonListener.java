/*
 * Click handler that reaches the BattleActivity through callbacks.activity, sets result code 2101
 * and finishes it.
 */
package com.melrolio.kingdom.activity.action;

import android.view.View;

class HostCloseButtonListener implements View.OnClickListener {
    final BattleCallbacks callbacks;

    HostCloseButtonListener(BattleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void onClick(View view) {
        callbacks.activity.setResult(2101);
        callbacks.activity.finish();
    }
}
