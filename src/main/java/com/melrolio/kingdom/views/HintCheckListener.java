/*
 * Passes a compound button's checked state to a MelrolioTipRelativeLayout through setIfHint:
 * checked stores "N" and unchecked stores "Y".
 */
package com.melrolio.kingdom.views;

import android.widget.CompoundButton;

class HintCheckListener implements CompoundButton.OnCheckedChangeListener {
	final MelrolioTipRelativeLayout layout;
	
	HintCheckListener(MelrolioTipRelativeLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,	boolean isChecked) {
		if (isChecked) {
			layout.setIfHint( "N");
		} else {
			layout.setIfHint( "Y");
		}
	}
}
