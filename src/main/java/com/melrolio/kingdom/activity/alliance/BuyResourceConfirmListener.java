package com.melrolio.kingdom.activity.alliance;

import android.view.View;

/**
 * Closes the buy screen once its reply is confirmed, so that the alliance home reloads.
 */
class BuyResourceConfirmListener implements View.OnClickListener {
    final BuyResourceCallback callback;

    BuyResourceConfirmListener(BuyResourceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.setResult(196613);
        callback.activity.finish();
    }
}
