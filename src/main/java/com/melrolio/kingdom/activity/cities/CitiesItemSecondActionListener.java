/*
 * Click handler for a city row's second button: it forwards the row position fixed at construction
 * and button number 2 to the CityActionListener, so one listener can tell rows and buttons apart.
 */
package com.melrolio.kingdom.activity.cities;

import android.view.View;
import android.view.View.OnClickListener;

class CitiesItemSecondActionListener implements OnClickListener{
	final CitiesListItemView view;
	
	private final CityActionListener listener;
	private final int position;
	
	CitiesItemSecondActionListener(CitiesListItemView view, 
			CityActionListener listener, int position){
		this.view 	  = view;
		this.listener = listener;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {		
		listener.onAction(position, 2);
	}
	
}
