/*
 * On a long press, opens the letter editor with the activity's context and current letter.
 */
package com.melrolio.kingdom.activity.letter;

import android.view.View;

class LetterEditLongClickListener implements View.OnLongClickListener {
	
	final NormalLetterActivity activity;
	
	LetterEditLongClickListener(NormalLetterActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View view) {
		LetterEditViewActivity.start(activity.context, activity.letter );
		// Returning false leaves the long press unconsumed for the view's default handling.
		return false;
	}
	
}
