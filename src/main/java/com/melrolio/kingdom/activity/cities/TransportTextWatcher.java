package com.melrolio.kingdom.activity.cities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Moves the bars to the typed amounts and refreshes the summary, unless a bar is being dragged.
 */
class TransportTextWatcher implements TextWatcher {
	final CitiesTransportActivity activity;

	TransportTextWatcher(CitiesTransportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		if (!activity.tracking) {
			activity.syncSeekBarsFromInputs();
			activity.updateSummary();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
