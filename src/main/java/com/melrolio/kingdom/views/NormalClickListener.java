/*
 * KingdomToggleButton installs its normal-mode click listener only when its context implements
 * this.
 */
package com.melrolio.kingdom.views;

public interface NormalClickListener {
	public void onNormalClick(KingdomToggleButton btn, int showMode);
}
