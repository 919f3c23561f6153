/*
 * Slider adapter for the purchase amount. progressToValue snaps a value up to a multiple of 2000,
 * and onValueChanged writes into amountView the progress it receives divided by the selected
 * treasure's price, rounded up.
 */
package com.melrolio.kingdom.activity.treasure;

import com.melrolio.kingdom.views.ProgressAdapter;

class MediumAmountSliderListener implements ProgressAdapter {

    final BuyTreasureActivity activity;

    MediumAmountSliderListener(BuyTreasureActivity activity) {
        this.activity = activity;
    }

    @Override
    public int valueToProgress(int value) {
        return value;
    }

    @Override
    public int progressToValue(int progress) {
        // Rounds up to the next multiple of 2000: 2500 becomes 4000, 2000 stays 2000 and 0 stays
        // 0.
        return (int) (Math.ceil(progress / 2000.0) * 2000.0);
    }

    @Override
    public void onValueChanged(int progress) {
        // The double cast keeps the division fractional so ceil can round up; for example, 5000 at
        // price 3000 gives 1.67, shown as 2.
        activity.amountView.setText(String.valueOf((int) Math.ceil((double) progress / activity.selectedTreasure.price)));
    }
}
