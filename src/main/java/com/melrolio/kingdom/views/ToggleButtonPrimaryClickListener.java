/*
 * Primary click handler for a KingdomToggleButton: while the button is valid, it passes the button
 * and its btnTag to the button's context, and otherwise it only logs.
 */
package com.melrolio.kingdom.views;

import android.view.View;

import com.melrolio.kingdom.log.KingdomLog;

class ToggleButtonPrimaryClickListener implements View.OnClickListener {

    final KingdomToggleButton toggleButton;

    ToggleButtonPrimaryClickListener(KingdomToggleButton cb) {
        toggleButton = cb;
    }

    @Override
    public void onClick(View v) {
        // The context must implement NormalClickListener, or the cast throws ClassCastException.
        if (toggleButton.valid) {
            ((NormalClickListener) toggleButton.context).onNormalClick(toggleButton,
                    toggleButton.btnTag);
        } else {
            KingdomLog.debug("Now btn is invalid.");
        }
    }
}
