/*
 * Selects the tapped purchase-list row as the treasure to buy by passing its view tag to
 * BuyTreasureActivity.setTreasure. The cast relies on TreasureCursorAdapter.bindView having tagged
 * the row with a Treasure.
 */
package com.melrolio.kingdom.activity.treasure;

import android.view.View;
import android.widget.AdapterView;

import com.melrolio.kingdom.provider.Treasure;

class TreasureItemClickListener implements AdapterView.OnItemClickListener {

    final BuyTreasureActivity activity;

    TreasureItemClickListener(BuyTreasureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        activity.setTreasure((Treasure) v.getTag());
    }
}
