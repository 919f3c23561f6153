/*
 * Asks the user for text. It shows a message and an input field above a left button (confirm by
 * default) and a cancel right button. The input is prefilled from the intent's "default" extra
 * when that extra is present.
 */
package com.melrolio.kingdom.views.dialogs;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.views.ThreeButtonDialog;

public class EditTextDialog extends ThreeButtonDialog {

    private EditText input;

    private Intent intent;

    public EditTextDialog(Context context, String message, String leftBtnText, Intent intent,
            View.OnClickListener leftListener) {
        super(context, R.layout.edit_text_dialog, 0x100 | 0x1);
        setLeftButtonText(leftBtnText == null ? context.getString(R.string.confirm) : leftBtnText);
        setLeftListener(leftListener);
        setRightButtonText(R.string.cancel);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        input = (EditText) findViewById(R.id.et_content);
        this.intent = intent;
        if (this.intent != null) {
            String defString = intent.getStringExtra("default");
            if (null != defString) {
                input.setText(defString);
            }
        }
    }

    /**
     * This runs before the left listener, because of the order in onClick, so that listener can
     * read the typed text from the intent's "value" extra. Cancel leaves the intent unchanged.
     */
    @Override
    public void onLeftButtonClick() {
        super.onLeftButtonClick();
        if (intent != null) {
            intent.putExtra("value", input.getText().toString());
        }
    }

}
