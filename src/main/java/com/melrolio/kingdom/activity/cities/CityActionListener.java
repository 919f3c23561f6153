package com.melrolio.kingdom.activity.cities;

public interface CityActionListener {

	/**
	 * whichButton is 1, 2 or 3, for the row's first, second or third button.
	 */
	public void onAction(int position, int whichButton);

}
