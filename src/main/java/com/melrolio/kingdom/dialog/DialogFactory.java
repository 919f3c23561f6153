package com.melrolio.kingdom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melrolio.kingdom.views.dialogs.EditTextDialog;
import com.melrolio.kingdom.views.dialogs.MessageDialog;
import com.melrolio.kingdom.views.dialogs.SingleButtonDialog;

/**
 * Builds the game's dialogs; the context must be an Activity (the dialogs look up views in it).
 */
public class DialogFactory {

	/** A message with one button that runs the listener. */
	public static Dialog createDialog(Context context, String message, View.OnClickListener listener) {
		return new SingleButtonDialog(context, message, listener);
	}

	/** A question: the left button (leftText) runs the listener, the right one closes. */
	public static Dialog createDialog(Context context, String message, String leftText,
			View.OnClickListener listener) {
		return new MessageDialog(context, message, leftText, listener);
	}

	/** A text input; the text goes back in intent as "value" before the listener runs. */
	public static Dialog createDialog(Context context, String message, String leftText, Intent intent,
			View.OnClickListener listener) {
		return new EditTextDialog(context, message, leftText, intent, listener);
	}

	public static Dialog createDialog(Context context, String message, String leftText,
			View.OnClickListener leftListener, String rightText, View.OnClickListener rightListener) {
		return new MessageDialog(context, message, leftText, leftListener, rightText, rightListener);
	}
}
