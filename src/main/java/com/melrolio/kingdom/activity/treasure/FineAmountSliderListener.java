/*
 * Slider adapter for the purchase amount that passes progress through unchanged. In amountView it
 * shows the selected treasure's price times the progress, divided by activity.unitSize and passed
 * through Math.ceil.
 */
package com.melrolio.kingdom.activity.treasure;

import com.melrolio.kingdom.views.ProgressAdapter;

class FineAmountSliderListener implements ProgressAdapter {

    final BuyTreasureActivity activity;

    FineAmountSliderListener(BuyTreasureActivity activity) {
        this.activity = activity;
    }

    @Override
    public int valueToProgress(int value) {
        return value;
    }

    @Override
    public int progressToValue(int progress) {
        return progress;
    }

    @Override
    public void onValueChanged(int progress) {
        // Unlike the coarse and medium sliders, this multiplies by the price instead of dividing
        // by it.
        activity.amountView.setText(String.valueOf((int) Math.ceil(activity.selectedTreasure.price * progress
            / activity.unitSize)));
    }
}
