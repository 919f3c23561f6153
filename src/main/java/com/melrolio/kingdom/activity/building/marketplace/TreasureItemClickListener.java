/*
 * Records the tapped treasure on MarketSelectTreasure and shows it in the treasure label: its
 * name, with " Lv.n" when its level is not 0, and its icon.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.view.View;
import android.widget.AdapterView;

import com.melrolio.kingdom.contributor.TreasureHelper;
import com.melrolio.kingdom.provider.Treasure;

class TreasureItemClickListener implements AdapterView.OnItemClickListener {
    final MarketSelectTreasure activity;

    TreasureItemClickListener(MarketSelectTreasure activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int index, long id) {
        // The tag is the Treasure set by TreasureCursorAdapter.bindView.
        activity.selectedTreasure = (Treasure) view.getTag();

        if (activity.selectedTreasure.level == 0) {
            activity.treasureLabel.setText(TreasureHelper.getTreasureName(activity.selectedTreasure.type));
        } else {
            // A level 2 treasure shows "Name Lv.2", while level 0 shows the name alone.
            activity.treasureLabel.setText(String.format("%1$s Lv.%2$d",
                    TreasureHelper.getTreasureName(activity.selectedTreasure.type),
                    activity.selectedTreasure.level));
        }
        activity.treasureLabel.setCompoundDrawablesWithIntrinsicBounds(
                TreasureHelper.getIconResId(activity.selectedTreasure.type), 0, 0, 0);
    }
}
