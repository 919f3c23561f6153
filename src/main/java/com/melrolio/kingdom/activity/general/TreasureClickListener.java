/*
 * Opens TreasureActivity from the GeneralActivity and asks for a result under request code
 * 8388625, the same code that TreasureDetailsClickListener uses.
 */
package com.melrolio.kingdom.activity.general;

import android.content.Intent;
import android.view.View;

import com.melrolio.kingdom.activity.treasure.TreasureActivity;

class TreasureClickListener implements View.OnClickListener {

    final GeneralActivity activity;

    TreasureClickListener(GeneralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, TreasureActivity.class);
        activity.startActivityForResult(intent, 8388625);
    }
}
