/*
 * Writes the quantity chosen on the seek bar into the quantity text field and recomputes the
 * total. It also marks drags on MarketSellDetailActivity.isTracking, so QuantityTextWatcher leaves
 * the bar alone meanwhile.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.widget.SeekBar;

class QuantitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final MarketSellDetailActivity activity;

    QuantitySeekBarListener(MarketSellDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set by code, such as by QuantityTextWatcher, is skipped, which avoids a loop.
        if (fromUser) {
            activity.quantityEdit.setText(String.valueOf(activity.getQuantity()));
            activity.updateTotal();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.isTracking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.isTracking = false;
    }
}
