/*
 * Consumes every long press on a letter view by returning true, so the view's default long-press
 * handling never runs.
 */
package com.melrolio.kingdom.activity.letter;

import android.view.View;

class NormalLetterLongClickListener implements View.OnLongClickListener {

	final NormalLetterActivity activity;

	NormalLetterLongClickListener(NormalLetterActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View view) {
		return true;
	}
	
}
