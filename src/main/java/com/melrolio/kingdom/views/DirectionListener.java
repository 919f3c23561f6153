/*
 * Callback interface that receives one Direction value through onDirection.
 */
package com.melrolio.kingdom.views;

public interface DirectionListener {
	
	public void onDirection(Direction direction);
}
