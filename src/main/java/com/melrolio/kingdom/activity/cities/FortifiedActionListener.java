/*
 * Callback through which fort rows report a row position and a button number.
 */
package com.melrolio.kingdom.activity.cities;

public interface FortifiedActionListener {

	public void onAction(int position, int whichButton);
	
}
