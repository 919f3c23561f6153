package com.melrolio.kingdom.activity.alliance;

import android.view.View;
import android.widget.EditText;

import com.melrolio.kingdom.R;

/**
 * Selects the too long name once the message is confirmed, so that typing replaces it.
 */
class NameTooLongDialogListener implements View.OnClickListener {
    final CreateAllianceActivity activity;

    NameTooLongDialogListener(CreateAllianceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditText name = (EditText) activity.findViewById(R.id.input_text);
        name.requestFocus();
        name.selectAll();
    }
}
