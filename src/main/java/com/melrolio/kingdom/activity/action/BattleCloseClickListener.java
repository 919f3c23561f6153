/*
 * Click handler that sets result code 2101 on the given BattleActivity and then finishes it, so
 * the caller's onActivityResult receives that code.
 */
package com.melrolio.kingdom.activity.action;

import android.view.View;

class BattleCloseClickListener implements View.OnClickListener {
    final BattleActivity activity;

    BattleCloseClickListener(BattleActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.setResult(2101);
        activity.finish();
    }
}
