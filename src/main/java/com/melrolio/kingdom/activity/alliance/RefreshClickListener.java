/*
 * Refresh button: shows progress and sends request 52 with the player's id and -1 through the
 * alliance callback.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.task.request.RequestTask;

class RefreshClickListener implements View.OnClickListener {
    final AllianceActivity activity;

    RefreshClickListener(AllianceActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.getProgressIndicator().show();
        // execute takes Objects, so -1 is boxed with Integer.valueOf.
        new RequestTask(this.activity.allianceCallback, 52).execute(new Object[] { GameState.getInstance().id, Integer.valueOf(-1) });
    }
}
