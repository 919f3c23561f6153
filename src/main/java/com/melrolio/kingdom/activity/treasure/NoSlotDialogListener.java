package com.melrolio.kingdom.activity.treasure;

import android.view.View;

/**
 * Closes the buy screen once the player has read that the bag has no free slot.
 */
class NoSlotDialogListener implements View.OnClickListener {

    final BuyTreasureActivity activity;

    NoSlotDialogListener(BuyTreasureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
