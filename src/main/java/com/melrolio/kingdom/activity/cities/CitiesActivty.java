/*
 * Builds a three-tab screen in which each tab runs its own list activity through an Intent:
 * cities, fortified troops and oases, under the tags city, fortified and oasis.
 */
package com.melrolio.kingdom.activity.cities;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TabHost;

/**
 * The tab activity holding the cities, fortified and oasis lists.
 */
public class CitiesActivty extends TabActivity {

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		TabHost mTabHost = getTabHost();
		mTabHost.setBackgroundResource(2130837504);

		// tab 0, cities list
		Intent intent = new Intent(this, CitiesListActivity.class);
		// The layout is inflated straight into the tab content view and attached there, before any
		// tab is added.
		LayoutInflater.from(this).inflate(2130903073,
				mTabHost.getTabContentView(), true);

		// Each tab's indicator is a separately inflated view, not a plain text label.
		mTabHost.addTab(mTabHost.newTabSpec("city").setIndicator(
				LayoutInflater.from(this).inflate(2130903169, null))
				.setContent(intent));

		// tab 1, fortified troops list
		intent = new Intent(this, FortifiedListActivity.class);
		mTabHost.addTab(mTabHost.newTabSpec("fortified").setIndicator(
				LayoutInflater.from(this).inflate(2130903170, null))
				.setContent(intent));

		// tab 2, oasis list
		intent = new Intent(this, OasisListActivity.class);
		mTabHost.addTab(mTabHost.newTabSpec("oasis").setIndicator(
				LayoutInflater.from(this).inflate(2130903172, null))
				.setContent(intent));
	}
}
