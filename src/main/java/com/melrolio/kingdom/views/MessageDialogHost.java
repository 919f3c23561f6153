/*
 * Implemented by screens that show a message dialog with a click callback, TabActivityTemplate
 * among them.
 */
package com.melrolio.kingdom.views;

import android.view.View;

public interface MessageDialogHost {
	public void showMessageDialog(String message,View.OnClickListener onClick);
}
