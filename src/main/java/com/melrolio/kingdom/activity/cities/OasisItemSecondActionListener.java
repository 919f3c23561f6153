/*
 * Click handler for an oasis row's second button: it forwards the row position fixed at
 * construction and button number 2 to the OasisActionListener, so one listener can tell rows and
 * buttons apart.
 */
package com.melrolio.kingdom.activity.cities;

import android.view.View;
import android.view.View.OnClickListener;

class OasisItemSecondActionListener implements OnClickListener{
	final OasisListItemView view;
	
	private final OasisActionListener listener;
	private final int position;
	
	OasisItemSecondActionListener(OasisListItemView view, 
			OasisActionListener listener, int position){
		this.view 	  = view;
		this.listener = listener;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {		
		listener.onAction(position, 2);
	}
	
}
