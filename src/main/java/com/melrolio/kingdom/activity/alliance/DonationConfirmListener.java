package com.melrolio.kingdom.activity.alliance;

import android.view.View;

/**
 * Closes the donation screen once its reply is confirmed, so that the alliance home reloads.
 */
class DonationConfirmListener implements View.OnClickListener {
    final DonationCallback callback;

    DonationConfirmListener(DonationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.setResult(196613);
        callback.activity.finish();
    }
}
