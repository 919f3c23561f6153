/*
 * Lets the player pay coins to boost production of the structure type given in the "structuretype"
 * extra, as sent by FactoryActivity.onConfirm. initViews shows the coin balance, three pay options
 * and a header for types 0 to 3. Checking an option stores its amount, and onConfirm sends
 * ProductionBoostTask with operation id 20, whose result ProductionEnhanceCallback handles.
 */
package com.melrolio.kingdom.activity.building;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.task.ProductionBoostTask;
import com.melrolio.kingdom.views.CoinSelectionViewTemplate;

public class ProductionEnhanceActivity extends CoinSelectionViewTemplate
		implements RadioGroup.OnCheckedChangeListener {

	private int structureType = -1;

	public RequestCallback requestCallback = new ProductionEnhanceCallback(this,
			this, this);

	private void initViews() {
		setTitleText(2131034167);
		setSelectedCoin(GameState.getPlayer().coins);
		// Option ids are the radio ids that onCheckedChanged maps back to pay amounts 1, 5 and 20.
		addOption(getString(2131034211), 0xff0001);
		addOption(getString(2131034210), 0xff0005);
		addOption(getString(2131034212), 0xff0020);

		structureType = getIntent().getIntExtra("structuretype", -1);
		switch (structureType) {
		case 0:
			setHeader(new StringBuilder(String.valueOf(getString(2131034361)))
					.append(" ").append(getString(2131034181)).toString(), 2130838189);
			break;
		case 1:
			setHeader(new StringBuilder(String.valueOf(getString(2131034362)))
					.append(" ").append(getString(2131034181)).toString(), 2130838053);
			break;
		case 2:
			setHeader(new StringBuilder(String.valueOf(getString(2131034363)))
					.append(" ").append(getString(2131034181)).toString(), 2130837773);
			break;
		case 3:
			setHeader(new StringBuilder(String.valueOf(getString(2131034364)))
					.append(" ").append(getString(2131034181)).toString(), 2130837709);
			break;
		default:
			break;
		}
	}

	@Override
	public void onConfirm() {
		// -1 means no option is checked, so confirming then sends nothing.
		if (getSelectedPay() != -1) {
			getProgressIndicator().show();
			// Arguments are the structure type first, then the pay amount.
			new ProductionBoostTask(requestCallback, 20).execute(
					new Integer[] { Integer.valueOf(structureType),
							Integer.valueOf(getSelectedPay()) });
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		switch (checkedId) {
		case 0xff0001:
			setSelectedPay(1);
			break;
		case 0xff0005:
			setSelectedPay(5);
			break;
		case 0xff0020:
			setSelectedPay(20);
			break;
		// Any other id clears the selection to -1.
		default:
			setSelectedPay(-1);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}
}
