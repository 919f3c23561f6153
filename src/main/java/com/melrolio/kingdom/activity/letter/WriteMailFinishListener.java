/*
 * Closes the compose screen of the given WriteMailHandler's activity when the dialog button is
 * clicked.
 */
package com.melrolio.kingdom.activity.letter;

import android.view.View;

class WriteMailFinishListener implements View.OnClickListener {

	final WriteMailHandler handler;

	WriteMailFinishListener( WriteMailHandler handler ) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		handler.activity.finish();
	}
	
}
