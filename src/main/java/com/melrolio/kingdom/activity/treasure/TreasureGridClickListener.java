/*
 * Opens treasure details for a tapped grid cell. It reads position and slotIndex from the
 * TreasureGridItemView itself rather than from the adapter's position argument; slotIndex holds
 * the count that TreasureGridAdapter.getView stored.
 */
package com.melrolio.kingdom.activity.treasure;

import android.view.View;
import android.widget.AdapterView;

class TreasureGridClickListener implements AdapterView.OnItemClickListener {

    final TreasureActivity activity;

    TreasureGridClickListener(TreasureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.openDetails(((TreasureGridItemView) view).position, ((TreasureGridItemView) view).slotIndex);
    }
}
