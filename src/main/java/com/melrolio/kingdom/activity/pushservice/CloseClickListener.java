/*
 * Click listener that closes the push settings screen it holds by calling finish on it.
 */
package com.melrolio.kingdom.activity.pushservice;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final ServerpushServiceActivity activity;
	CloseClickListener(ServerpushServiceActivity activity){
		this.activity = activity;
	}

	   @Override
	   public void onClick(View v) {
		   activity.finish();
	   }
	}
