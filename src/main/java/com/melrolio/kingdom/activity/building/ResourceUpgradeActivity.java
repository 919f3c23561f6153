/*
 * Upgrade screen for one structure, whose id arrives in the "structuretype" extra from
 * FactoryActivity.onNormalClick. onCreate builds the depot layout for that id and titles it with
 * the structure name. onLoadDone adds a bonus tip for high levels, and refreshLayout returns
 * RESULT_OK so the factory screen reloads.
 */
package com.melrolio.kingdom.activity.building;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.model.BuildingInfo;
import com.melrolio.kingdom.log.KingdomLog;

public class ResourceUpgradeActivity extends DepotActivity  {
	private int structureType = -1;

	@Override
	protected void onLoadDone() {
		super.onLoadDone();
		TextView tips = (TextView) findViewById(R.id.amount_to_pay);
		if (structureType >= 0) {
			BuildingInfo info = null;
			synchronized (GameState.getCity()) {
				info = GameState.getCity().getStructure(structureType);
			}
			if (info != null) {
				KingdomLog.info("su level:" + info.level);
			}
			int bonusPercent = 0;
			if (info != null && info.level >= 15) {
	
				// Levels 15 to 19 give a bonus of 10, 25, 40, 60 and 90 percent; for example,
				// level 17 shows 40 together with the player's coin count.
				if (info.level == 15)
					bonusPercent = 10;
				else if (info.level == 16)
					bonusPercent = 25;
				else if (info.level == 17)
					bonusPercent = 40;
				else if (info.level == 18)
					bonusPercent = 60;
				else if (info.level == 19)
					bonusPercent = 90;
	
				if (bonusPercent > 0) {
					tips.setText(String.format(
							getString(2131034853),
							bonusPercent,
							GameState.getPlayer().coins));
					tips.setVisibility(View.VISIBLE);
				}
			} else {
				// Below level 15, or when no structure is found, the tip is hidden.
				tips.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void refreshLayout() {
		// RESULT_OK makes FactoryActivity.onActivityResult run onLoadDone for request 196609.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		structureType = getIntent().getIntExtra("structuretype", -1);
		
		setupLayout(savedInstanceState, structureType);
		BuildingInfo buildingInfo = GameState.getCity()
				.getStructure(structureType);
		if (buildingInfo != null) {
			setTitleText(2131034149);
			setTitle(String.format("%1$s %2$s", getString(2131034381), buildingInfo.name));
		} else {
			KingdomLog.error("Could not found suchb structure.");
		}
	}
}
