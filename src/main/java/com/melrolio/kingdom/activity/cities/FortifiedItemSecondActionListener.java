/*
 * Click handler for a fort row's second button: it forwards the row position fixed at construction
 * and button number 2 to the FortifiedActionListener, so one listener can tell rows and buttons
 * apart.
 */
package com.melrolio.kingdom.activity.cities;

import android.view.View;
import android.view.View.OnClickListener;

class FortifiedItemSecondActionListener implements OnClickListener{
	final FortifiedListItemView view;
	
	private final FortifiedActionListener listener;
	private final int position;
	
	FortifiedItemSecondActionListener(FortifiedListItemView view, 
			FortifiedActionListener listener, int position){
		this.view 	  = view;
		this.listener = listener;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {		
		listener.onAction(position, 2);
	}
	
}
