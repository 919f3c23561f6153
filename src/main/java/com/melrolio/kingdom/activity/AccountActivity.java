package com.melrolio.kingdom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melrolio.kingdom.ContributorMessage;
import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.setup.AccountSetupRegister;
import com.melrolio.kingdom.contributor.LoginManager;
import com.melrolio.kingdom.task.account.AccountCreateTask;
import com.melrolio.kingdom.task.account.AccountLoginTask;

/**
 * Account chooser of the start screen: plays the saved login (result 1) or this device's guest
 * account (result 2), asks for a manual login without or with PvP (results 3 and 4), or registers
 * a new account, which is then played (result 1).
 */
public class AccountActivity extends KingdomActivty implements View.OnClickListener {

	Context context;

	private final AccountActivityCallback accountCallback = new AccountActivityCallback(this, this, this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.account);
		View saved = findViewById(R.id.account_saved);
		saved.setVisibility(LoginManager.readLoginFile(this) != null ? View.VISIBLE : View.GONE);
		saved.setOnClickListener(this);
		findViewById(R.id.account_guest).setOnClickListener(this);
		findViewById(R.id.account_login).setOnClickListener(this);
		findViewById(R.id.account_login_pvp).setOnClickListener(this);
		findViewById(R.id.account_register).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.account_saved:
			ContributorMessage userInfo = LoginManager.readLoginFile(this);
			getProgressIndicator().show();
			new AccountLoginTask(accountCallback, 25).execute(userInfo);
			break;
		case R.id.account_guest:
			getProgressIndicator().show();
			new AccountCreateTask(accountCallback, 32).execute(Kingdom.deviceId);
			break;
		case R.id.account_login:
			setResult(3);
			finish();
			break;
		case R.id.account_login_pvp:
			setResult(4);
			finish();
			break;
		case R.id.account_register:
			startActivityForResult(new Intent(this, AccountSetupRegister.class), 0);
			break;
		default:
			break;
		}
	}

	/** A registration that succeeded is played like the saved login. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 1) {
			setResult(1);
			finish();
		}
	}
}
