/*
 * Same scheme as MoneySeekCallback but in steps of 20000. The label shows the value divided by the
 * selected treasure's price, rounded up.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.views.ProgressAdapter;

class ResourceSeekCallback implements ProgressAdapter {

    final AllianceBuyResourceActivity activity;

    ResourceSeekCallback(AllianceBuyResourceActivity activity) {
        this.activity = activity;
    }

    public int valueToProgress(int value) {
        return value;
    }

    public int progressToValue(int progress) {
        // Rounds up to the next multiple of 20000: progress 25000 gives 40000, and 40000 stays
        // 40000.
        return (int) (Math.ceil(progress / 20000.0d) * 20000.0d);
    }

    public void onValueChanged(int value) {
        this.activity.descriptionText.setText(String.valueOf((int) Math.ceil(value / activity.selectedTreasure.price)));
    }
}
