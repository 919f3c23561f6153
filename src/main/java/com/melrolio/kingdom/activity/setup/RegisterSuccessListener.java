package com.melrolio.kingdom.activity.setup;

import android.view.View;

/**
 * Closes the registration screen once its success message is read; the new account, already
 * saved as the login, is played (result 1).
 */
class RegisterSuccessListener implements View.OnClickListener {
	final AccountSetupRegister activity;

	RegisterSuccessListener(AccountSetupRegister activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(1);
		activity.finish();
	}
}
