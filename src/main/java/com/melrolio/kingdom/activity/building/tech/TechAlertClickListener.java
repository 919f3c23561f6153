/*
 * Click handler for the dialog that shows a tech detail reply: it shows the owning activity's
 * progress indicator and asks GameState for a refresh with code 5.
 */
package com.melrolio.kingdom.activity.building.tech;

import android.view.View;

import com.melrolio.kingdom.contributor.GameState;

/**
 * Tech Alert Click Listener
 */
class TechAlertClickListener implements View.OnClickListener {
    final TechCenterCallback callback;
    
    TechAlertClickListener(TechCenterCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void onClick(View v) {
        callback.activity.getProgressIndicator().show();
        GameState.requestRefresh(5);
    }
}
