package com.melrolio.kingdom.activity.alliance;

import android.view.View;

import com.melrolio.kingdom.R;

/**
 * Puts the cursor back into the empty name field once the message is confirmed.
 */
class NameEmptyDialogListener implements View.OnClickListener {
    final CreateAllianceActivity activity;

    NameEmptyDialogListener(CreateAllianceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.findViewById(R.id.input_text).requestFocus();
    }
}
