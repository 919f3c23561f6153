/*
 * Dialog button action for a confirmed purchase: it sets GameState's refresh flag to 0x1 and
 * finishes the ProductionInfoActivity reached through the handler.
 */
package com.melrolio.kingdom.activity.shop;

import android.view.View;

import com.melrolio.kingdom.contributor.GameState;

class ProductionInfoCloseListener implements View.OnClickListener
{
	final ProductionInfoHandler handler;
	
	ProductionInfoCloseListener(ProductionInfoHandler handler) {
        this.handler = handler;
	}
	@Override
	public void onClick(View v) {
		GameState.setRefreshFlag(0x1);
		handler.activity.finish();
	}
}
