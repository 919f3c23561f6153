/*
 * Shows a message with a single confirm button on the right (flag 0x1), whose listener runs after
 * the dialog is dismissed.
 */
package com.melrolio.kingdom.views.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.views.ThreeButtonDialog;

public class SingleButtonDialog extends ThreeButtonDialog {

	public SingleButtonDialog(Context context, String message, View.OnClickListener listener) {
		super(context, R.layout.message_dialog, 0x1);
		setRightButtonText(R.string.confirm);
		setRightListener(listener);
		((TextView)findViewById(R.id.tv_message)).setText(message);
	}
}
