/*
 * Reuses the depot screen with variant 1 and layout argument 5, under barracks titles and text.
 */
package com.melrolio.kingdom.activity.building;

import android.os.Bundle;

import com.melrolio.kingdom.R;

public class BarracksUpgradeActivity extends DepotActivity {
	@Override
	public void refreshLayout()
	{
		// Finishing with RESULT_OK makes BarracksActivity reload under request 196609.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setVariant(1);
		super.setupLayout(savedInstanceState, 5);
		setTitleText(R.string.upgrade_barracks);
		setDescription(R.string.barracks_upgrade_description);
	}
}
