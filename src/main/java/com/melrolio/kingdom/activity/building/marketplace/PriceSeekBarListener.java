/*
 * Keeps the price text field in step with the price seek bar on MarketSellDetailActivity. It also
 * flags while the bar is being dragged, so PriceTextWatcher does not push the text back into the
 * bar.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.widget.SeekBar;

import com.melrolio.kingdom.log.KingdomLog;

import java.util.Locale;

class PriceSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final MarketSellDetailActivity activity;

    PriceSeekBarListener(MarketSellDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            KingdomLog.info("price:" + activity.getPrice());
            // Two decimals with Locale.US keep a dot as the separator, so 12.5 shows as "12.50".
            activity.priceEdit.setText(String.format(Locale.US, "%1$.2f", Double.valueOf(activity.getPrice())));
            activity.updateTotal();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Both text watchers read this flag and skip their seek bar update during a drag.
        activity.isTracking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.isTracking = false;
    }
}
