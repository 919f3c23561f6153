/*
 * Seek bar adapter for a money amount. Its label shows the value divided by the selected
 * treasure's price, rounded up.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.views.ProgressAdapter;

class MoneySeekCallback implements ProgressAdapter {

    final AllianceBuyResourceActivity activity;

    MoneySeekCallback(AllianceBuyResourceActivity activity) {
        this.activity = activity;
    }

    public int valueToProgress(int value) {
        return value;
    }

    public int progressToValue(int progress) {
        // Rounds up to the next multiple of 2000: progress 2500 gives 4000, 2000 stays 2000, and 0
        // stays 0.
        return (int) (Math.ceil(progress / 2000.0d) * 2000.0d);
    }

    public void onValueChanged(int value) {
        this.activity.descriptionText.setText(String.valueOf((int) Math.ceil(value / activity.selectedTreasure.price)));
    }
}
