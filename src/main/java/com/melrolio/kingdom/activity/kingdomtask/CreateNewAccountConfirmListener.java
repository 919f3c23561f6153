/*
 * Dialog confirm handler that sets RESULT_OK on the account form and finishes it;
 * KingdomTaskDetailsActivity reads that result under request code 9437186.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.app.Activity;
import android.view.View;

class CreateNewAccountConfirmListener implements View.OnClickListener {

    final CreateNewAccountCallback callback;

    CreateNewAccountConfirmListener(CreateNewAccountCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.activity.setResult(Activity.RESULT_OK);
        callback.activity.finish();
    }
}
