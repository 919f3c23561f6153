/*
 * Opens the shared rank list screen as type 2, through initWithType.
 */
package com.melrolio.kingdom.activity.rank;

import android.os.Bundle;

public class RankAchievementListActivity extends RankListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		initWithType(savedInstanceState, 2);
	}
}
