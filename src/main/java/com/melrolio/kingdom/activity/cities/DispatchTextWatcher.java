package com.melrolio.kingdom.activity.cities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Moves the bars to the typed quantities, unless a bar is being dragged.
 */
class DispatchTextWatcher implements TextWatcher {
	final CitiesDispatchActivity activity;

	DispatchTextWatcher(CitiesDispatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		if (!activity.tracking) {
			activity.syncSeekBarsFromInputs();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
