/*
 * Passes the tapped row's Treasure to showTreasure on the buy-resource screen. The Treasure comes
 * from the tag that TreasureCursorAdapter.bindView sets.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;
import android.widget.AdapterView;

import com.melrolio.kingdom.provider.Treasure;

class TreasureItemClickListener implements AdapterView.OnItemClickListener {
    final AllianceBuyResourceActivity activity;

    TreasureItemClickListener(AllianceBuyResourceActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.showTreasure((Treasure) view.getTag());
    }
}
