package com.melrolio.kingdom.activity.map;

import android.view.View;

import com.melrolio.kingdom.R;

/**
 * Keeps the form open and puts the cursor back in the name field, so the name can be corrected.
 */
class InvalidCharClickListener implements View.OnClickListener {
	InvalidCharClickListener(CreateCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.findViewById(R.id.create_city_name).requestFocus();
	}

	final CreateCityActivity activity;
}
