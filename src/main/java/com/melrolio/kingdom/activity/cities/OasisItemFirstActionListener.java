/*
 * Click handler for an oasis row's first button: it forwards the row position fixed at
 * construction and button number 1 to the OasisActionListener, so one listener can tell rows and
 * buttons apart.
 */
package com.melrolio.kingdom.activity.cities;

import android.view.View;
import android.view.View.OnClickListener;

class OasisItemFirstActionListener implements OnClickListener{
	final OasisListItemView view;
	
	private final OasisActionListener listener;
	private final int position;
	
	OasisItemFirstActionListener(OasisListItemView view, 
			OasisActionListener listener,	int position){
		this.view 	  = view;
		this.listener = listener;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {		
		listener.onAction(position, 1);
	}
	
}
