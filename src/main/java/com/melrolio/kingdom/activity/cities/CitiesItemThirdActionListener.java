/*
 * Click handler for a city row's third button: it forwards the row position fixed at construction
 * and button number 3 to the CityActionListener, so one listener can tell rows and buttons apart.
 */
package com.melrolio.kingdom.activity.cities;

import android.view.View;
import android.view.View.OnClickListener;

class CitiesItemThirdActionListener implements OnClickListener{
	final CitiesListItemView view;
	
	private final CityActionListener listener;
	private final int position;
	
	CitiesItemThirdActionListener(CitiesListItemView view, 
			CityActionListener listener, int position){
		this.view 	  = view;
		this.listener = listener;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {		
		listener.onAction(position, 3);
	}
	
}
