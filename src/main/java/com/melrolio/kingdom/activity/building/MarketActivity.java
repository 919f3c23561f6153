/*
 * Hosts the marketplace as a three-tab screen for buying, selling and the player's own listings.
 * Each tab runs its own list activity from an Intent and uses an inflated layout as its tab label.
 * The tags "buy", "sell" and "Mylisted" identify the tabs within the TabHost, and the first tab
 * added is the one shown at start.
 */
package com.melrolio.kingdom.activity.building;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TabHost;

import com.melrolio.kingdom.activity.building.marketplace.MarketBuyList;
import com.melrolio.kingdom.activity.building.marketplace.MarketMyList;
import com.melrolio.kingdom.activity.building.marketplace.MarketSellList;
import com.melrolio.kingdom.log.KingdomLog;

public class MarketActivity extends TabActivity {

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Logs each result reaching this tab container, then hands it to the default handling.
		KingdomLog.logInfo("MarketActivity", "request Code is"+3+requestCode+ "result code is"+ resultCode);
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final TabHost tabHost = getTabHost();
       
        tabHost.setBackgroundResource(2130837504);
        
        // Passing null as the inflate root returns the label view unattached, as setIndicator
        // needs.
        tabHost.addTab(tabHost.newTabSpec("buy")
                .setIndicator(LayoutInflater.from(this)
                        .inflate(2130903168, null))
                .setContent(new Intent(this, MarketBuyList.class)));

        tabHost.addTab(tabHost.newTabSpec("sell")
                .setIndicator(LayoutInflater.from(this)
                        .inflate(2130903175, null))
                .setContent(new Intent(this, MarketSellList.class)));

        tabHost.addTab(tabHost.newTabSpec("Mylisted")
                .setIndicator(LayoutInflater.from(this)
                        .inflate(2130903171, null))
                .setContent(new Intent(this, MarketMyList.class)));
    }
}
