/*
 * Shows a message with two buttons, or with three through the second constructor. The caller's
 * listeners run after the dialog has been dismissed.
 */
package com.melrolio.kingdom.views.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.views.ThreeButtonDialog;

public class MessageDialog extends ThreeButtonDialog {

    public MessageDialog(Context context, String message, String leftText,
            View.OnClickListener listener) {
        super(context, R.layout.message_dialog, 0x100 | 0x1);

        // The left button runs the listener, so a null leftText falls back to the confirm string;
        // the right one only closes.
        setLeftButtonText(leftText == null ? context.getString(R.string.confirm) : leftText);
        setLeftListener(listener);
        setRightButtonText(context.getString(R.string.cancel));
        ((TextView) findViewById(R.id.tv_message)).setText(message);
    }

    public MessageDialog(Context context, String message, String leftText,
            View.OnClickListener leftListener, String rightText, View.OnClickListener rightListener) {
        // Flags 0x111 show all three buttons.
        super(context, R.layout.message_dialog, 0x100 | 0x1
                | 0x10);

        // Here the defaults swap: a null leftText gives cancel, and a null rightText gives
        // confirm.
        setLeftButtonText(leftText == null ? context.getString(R.string.cancel) : leftText);
        setLeftListener(leftListener);
        setRightButtonText(rightText == null ? context.getString(R.string.confirm) : rightText);
        setRightListener(rightListener);
        // The middle button gets a confirm label but no hook or listener, so a click on it only
        // dismisses the dialog.
        setMiddleButtonText(R.string.confirm);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
    }
}
