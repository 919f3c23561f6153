/*
 * Keeps the donation screen's sliders in step with its text fields by asking the activity to
 * update them after each edit.
 */
package com.melrolio.kingdom.activity.alliance;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Moves the sliders to the amounts typed into the donation fields.
 */
class DonationInputWatcher implements TextWatcher {
    final AllianceDonationActivity activity;

    DonationInputWatcher(AllianceDonationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Runs after the edit is applied, so updateSeekBars reads the new text; the other two hooks do
     * nothing.
     */
    @Override
    public void afterTextChanged(Editable s) {
        activity.updateSeekBars();
    }
}
