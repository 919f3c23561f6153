/*
 * Moves the quantity seek bar to match the typed quantity, unless a drag is in progress, then
 * recomputes the total.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.text.Editable;
import android.text.TextWatcher;

import com.melrolio.kingdom.contributor.TreasureHelper;
import com.melrolio.kingdom.util.StringUtils;

class QuantityTextWatcher implements TextWatcher {
    final MarketSellDetailActivity activity;

    QuantityTextWatcher(MarketSellDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!activity.isTracking) {
            if (TreasureHelper.isSpecialSet(MarketSellDetailActivity.currentItem.type)) {
                // Special-set quantities start at 100, so progress is the quantity minus 100:
                // "250" gives 150, and the second argument, 100, gives 0.
                activity.quantitySeekBar.setProgress(StringUtils.parseInt(editable.toString(), 100) - 100);
            } else {
                // Other quantities start at 1, so "7" gives 6.
                activity.quantitySeekBar.setProgress(StringUtils.parseInt(editable.toString(), 1) - 1);
            }
            activity.updateTotal();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
