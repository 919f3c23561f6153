/*
 * KingdomToggleButton installs its speed-up click listener only when its context implements this.
 */
package com.melrolio.kingdom.views;

public interface SpeedUpClickListener {
	public void onSpeedUpClick(KingdomToggleButton btn, int showMode);
}
