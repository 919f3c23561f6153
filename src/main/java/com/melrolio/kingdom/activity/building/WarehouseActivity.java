/*
 * Warehouse screen built on DepotActivity: onCreate selects variant 0 before calling setupLayout
 * with 2, then sets the title, description and hint view.
 */
package com.melrolio.kingdom.activity.building;

import android.os.Bundle;
import android.view.View;

import com.melrolio.kingdom.R;

public class WarehouseActivity extends DepotActivity implements
		View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.setVariant(0);
		super.setupLayout(savedInstanceState, 2);
		setTitleText(2131034157);
		setDescription(2131034177);
		addHintView(this, R.id.hint);
	}
}
