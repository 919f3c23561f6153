/*
 * Click handler for a fort row's first button: it forwards the row position fixed at construction
 * and button number 1 to the FortifiedActionListener, so one listener can tell rows and buttons
 * apart.
 */
package com.melrolio.kingdom.activity.cities;

import android.view.View;
import android.view.View.OnClickListener;

class FortifiedItemFirstActionListener implements OnClickListener{
	final FortifiedListItemView view;
	
	private final FortifiedActionListener listener;
	private final int position;
	
	FortifiedItemFirstActionListener(FortifiedListItemView view, 
			FortifiedActionListener listener,	int position){
		this.view 	  = view;
		this.listener = listener;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {		
		listener.onAction(position, 1);
	}
	
}
