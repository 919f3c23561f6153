/*
 * Converts between KingdomSeekBar's raw progress and its outside value, and receives each value
 * change.
 */
package com.melrolio.kingdom.views;

public interface ProgressAdapter{

	public int progressToValue(int progress);
	public int valueToProgress(int value);
	void onValueChanged(int value);

}
