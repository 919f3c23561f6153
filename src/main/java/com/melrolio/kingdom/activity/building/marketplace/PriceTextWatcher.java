/*
 * Moves the price seek bar to match the typed price text, unless a seek bar drag is in progress,
 * and then recomputes the total.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.text.Editable;
import android.text.TextWatcher;

import com.melrolio.kingdom.contributor.TreasureHelper;
import com.melrolio.kingdom.util.StringUtils;

class PriceTextWatcher implements TextWatcher {
    final MarketSellDetailActivity activity;

    PriceTextWatcher(MarketSellDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!activity.isTracking) {
            if (TreasureHelper.isSpecialSet(MarketSellDetailActivity.currentItem.type)) {
                // Special-set items step in hundredths: with priceLow 1.50, the text "1.75" gives
                // round(0.25 × 100) = 25.
                activity.priceSeekBar.setProgress((int) Math.round((StringUtils.parseDouble(editable.toString(), MarketSellDetailActivity.currentItem.priceLow) - MarketSellDetailActivity.currentItem.priceLow) * 100));
            } else {
                // Other items step in whole units, and the cast truncates: with priceLow 10, the
                // text "13.9" gives 3.
                activity.priceSeekBar.setProgress((int) (StringUtils.parseDouble(editable.toString(), MarketSellDetailActivity.currentItem.priceLow) - MarketSellDetailActivity.currentItem.priceLow));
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
