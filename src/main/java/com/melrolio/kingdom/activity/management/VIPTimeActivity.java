/*
 * Coin-selection screen for VIP flash time, opened by `ManagementActivity` with request code 101.
 * `initPurchaseOptions` adds four options, each with a radio id. `onCheckedChanged` maps the
 * checked id back to 10, 30, 120 or 200 through `setSelectedPay`.
 */
package com.melrolio.kingdom.activity.management;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.views.CoinSelectionViewTemplate;

public class VIPTimeActivity extends CoinSelectionViewTemplate implements
		RadioGroup.OnCheckedChangeListener {

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkRadioId) {
		// The ids must match those given to `addOption`. An unmatched id sets nothing.
		if (checkRadioId == 16777232) {
			setSelectedPay(10);
		} else if (checkRadioId == 16777264) {
			setSelectedPay(30);
		} else if (checkRadioId == 16777504) {
			setSelectedPay(120);
		} else if (checkRadioId == 16777728) {
			setSelectedPay(200);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.initPurchaseOptions();
	}

	private void initPurchaseOptions() {
		this.setTitleText(R.string.vip_flash);
		// Needs a loaded player, since its coin count is read here.
		this.setSelectedCoin(GameState.getPlayer().coins);
		this.setFooterText(this.getString(R.string.vip_hint));

		this.addOption(this.getString(R.string.vip_flash_time_10),
				16777232);
		this.addOption(this.getString(R.string.vip_flash_time_30),
				16777264);
		this.addOption(this.getString(R.string.vip_flash_time_120),
				16777504);
		this.addOption(this.getString(R.string.vip_flash_time_200),
				16777728);

	}

}
