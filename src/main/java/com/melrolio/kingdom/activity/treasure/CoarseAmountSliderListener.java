/*
 * Slider adapter for the purchase amount. progressToValue snaps a value up to a multiple of 20000,
 * and onValueChanged writes into amountView the progress it receives divided by the selected
 * treasure's price, rounded up.
 */
package com.melrolio.kingdom.activity.treasure;

import com.melrolio.kingdom.views.ProgressAdapter;

class CoarseAmountSliderListener implements ProgressAdapter {

    final BuyTreasureActivity activity;

    CoarseAmountSliderListener(BuyTreasureActivity activity) {
        this.activity = activity;
    }

    @Override
    public int valueToProgress(int value) {
        return value;
    }

    @Override
    public int progressToValue(int progress) {
        // Rounds up to the next multiple of 20000: 25000 becomes 40000, 20000 stays 20000 and 0
        // stays 0.
        return (int) (Math.ceil(progress / 20000.0) * 20000.0);
    }

    @Override
    public void onValueChanged(int progress) {
        // The double cast keeps the division fractional so ceil can round up; for example, 40000
        // at price 3000 gives 13.33, shown as 14.
        activity.amountView.setText(String.valueOf((int) Math.ceil((double) progress / activity.selectedTreasure.price)));
    }
}
