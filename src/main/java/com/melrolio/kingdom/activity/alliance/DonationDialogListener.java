package com.melrolio.kingdom.activity.alliance;

import android.view.View;

/**
 * Leaves the donation screen once the "storage full" message is confirmed.
 */
class DonationDialogListener implements View.OnClickListener {
    final AllianceDonationActivity activity;

    DonationDialogListener(AllianceDonationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onCancel();
    }
}
