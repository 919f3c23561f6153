/*
 * On a tip click, sends message 3149842 to the layout's static handler if the hint box is checked.
 * Otherwise it advances tipIndex cyclically, shows that tip and stores the index.
 */
package com.melrolio.kingdom.views;

import android.view.View;

class TipClickListener implements View.OnClickListener {
	final MelrolioTipRelativeLayout layout;
	
	TipClickListener(MelrolioTipRelativeLayout layout) {
		this.layout = layout;
	}
	
	@Override
	public void onClick(View v) {
		if (layout.hintCheckBox.isChecked()) {
			MelrolioTipRelativeLayout.handler.sendEmptyMessage(3149842);
		} else {

			layout.tipIndex++;
			layout.tipIndex %= layout.tipTexts.length;
			layout.tipText.setText(layout.tipTexts[layout.tipIndex]);
			layout.setTipIndex(layout.tipIndex);
			// delayMillis is the index times 1000 and is sent as the message code; index 0 sends
			// 3149842 instead. For example, with three tips, index 2 wraps to 0 and sends 3149842,
			// while index 1 sends 1000.
			layout.delayMillis = layout.tipIndex * 1000;
			if (layout.delayMillis == 0) {
				MelrolioTipRelativeLayout.handler.sendEmptyMessage(3149842);
			} else {
				MelrolioTipRelativeLayout.handler.sendEmptyMessage(layout.delayMillis);
			}
		}
	}
}
