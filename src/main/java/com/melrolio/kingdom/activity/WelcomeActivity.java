/*
 * First screen: it loads its background art, fades out a chain image, and offers quick play,
 * account exchange, a studio site and more games. Quick play logs in with a saved login or creates
 * an account from the device id, and accountCallback opens the city when the response arrives.
 * Results from the account screen either open the city or open account setup, in PvP mode or not.
 * Every button first requires a connected network.
 */
package com.melrolio.kingdom.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melverio.api.moreclient.MoreHelper;
import com.melrolio.kingdom.ContributorMessage;
import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.setup.AccountSetupBasics;
import com.melrolio.kingdom.contributor.LoginManager;
import com.melrolio.kingdom.contributor.RequestHelper;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.api.response.SessionResponse;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.account.AccountCreateTask;
import com.melrolio.kingdom.task.account.AccountLoginTask;

public class WelcomeActivity extends KingdomActivty implements View.OnClickListener {

	LinearLayout buttonLayout = null;
	private ImageView chainImage = null;
	private AlphaAnimation fadeAnimation = null;
	private ConnectivityManager connectivityManager;
	Context context;

	/**
	 * Request ids match the tasks built in onClick: 32 is account creation, whose session goes to
	 * writeLoginFile, and 25 is login. Both open the city; this screen stays below it.
	 */
	public RequestCallback accountCallback = new RequestCallback(this, this) {

		@Override
		public void onResponse(int request, Response r) {
			SessionResponse response = (SessionResponse) r;
			switch (request) {
			case 32:
				LoginManager.writeLoginFile(context, response.getAccountInfo());
				startActivity(new Intent(context, CityActivity.class));
				break;
			case 25:
				startActivity(new Intent(context, CityActivity.class));
				break;
			default:
				break;
			}
		}
	};

	private void initViews() {		
		ImageView image = (ImageView) findViewById(R.id.background);
		// Background and chain bitmaps are loaded by name through Kingdom.loadBitmap.
		image.setImageBitmap(Kingdom.loadBitmap("background_welcome", true));

		image = (ImageView) findViewById(R.id.welcome_chain);
		image.setImageBitmap(Kingdom.loadBitmap("welcome_bg_chain", true));

		((Button) findViewById(R.id.button_quick_play)).setOnClickListener(this);//第1个按钮
		((Button) findViewById(R.id.button_exchange)).setOnClickListener(this);
		((Button) findViewById(R.id.button_melrolio)).setOnClickListener(this);
		((Button) findViewById(R.id.button__more_games)).setOnClickListener(this);

		buttonLayout = (LinearLayout) findViewById(R.id.button_view);
		chainImage = (ImageView)findViewById(R.id.welcome_chain_fade);
		// Fades from fully opaque to transparent over 2000 ms, speeding up toward the end.
		fadeAnimation = new AlphaAnimation(1.0f,0.0f);
		fadeAnimation.setDuration(2000);
		fadeAnimation.setInterpolator(new AccelerateInterpolator());
		fadeAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation animation) {
				// Keeps the transparent end state once the fade has run.
				animation.setFillAfter(true);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}
			
		});
		// Attached here but started from onWindowFocusChanged.
		chainImage.setAnimation(fadeAnimation);
		connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
	}
	
	/**
	 * Overrides the base handler so quit broadcasts never finish this screen.
	 */
	@Override
	protected void onQuit(Intent intent) {
		KingdomLog.info("i'm welcome activity,so i don't need to be closed");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		KingdomLog.info("resultCode: "+resultCode);
		
		// Result codes match AccountActivityCallback: 1 after login and 2 after account creation
		// both open the city, while 3 and 4 open account setup with IS_PVP false and true.
		if(resultCode == 1){
			startActivity(new Intent(context,CityActivity.class));
		}else if(resultCode == 2){
			startActivity(new Intent(context,CityActivity.class));
		}else if(resultCode == 3){
			Intent intent = new Intent(context,AccountSetupBasics.class);
			intent.putExtra("IS_PVP", false);
			startActivityForResult(intent, 0);
		}else if(resultCode == 4){
			Intent intent = new Intent(context,AccountSetupBasics.class);
			intent.putExtra("IS_PVP", true);
			startActivityForResult(intent, 0);
		}
	}
	@Override
	public void onClick(View v) {		
		// With no active network, or one not connected, every button only shows the not-working
		// message.
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if(networkInfo == null || !networkInfo.isConnected()){
			showMessage(getString(R.string.error_notworking));
			return;
		}
		switch (v.getId()) {
		case R.id.button_quick_play://第1个按钮
			// A saved login means a login request with id 25; without one, a new account is
			// created from the device id with id 32, and progress is shown first in both cases.
			ContributorMessage userInfo = LoginManager.readLoginFile(this);
			if (userInfo != null) {
				getProgressIndicator().show();
				AccountLoginTask task = new AccountLoginTask(accountCallback,
						25);
				task.execute(userInfo);
			}
			else {
				getProgressIndicator().show();
				AccountCreateTask task = new AccountCreateTask(accountCallback,
						32);
				task.execute(Kingdom.deviceId);
			}
			break;
		case R.id.button_exchange:
			// Opens the account screen for a result, which onActivityResult handles.
			startActivityForResult(new Intent(this,AccountActivity.class),0);
			
			break;
		case R.id.button_melrolio:
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.studio.example"));
			startActivity(intent);
			break;
		case R.id.button__more_games:
			MoreHelper.showMoreGames(WelcomeActivity.this);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before initViews and before any task, because callbacks and onActivityResult use
		// context.
		context = this;
		RequestHelper.seedRequestId();
		setContentView(Kingdom.loadLayout("welcome", true));
		initViews();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The animation is cancelled and dropped on the first stop, so later focus changes no
		// longer restart it.
		if(fadeAnimation != null && fadeAnimation.isInitialized()){
			try {
				fadeAnimation.cancel();
			} catch (NoSuchMethodError e) {
				// cancel() is not available on every platform version
			}
			fadeAnimation =null;
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Restarts the fade on every focus change, gained or lost, while the animation still
		// exists.
		if(fadeAnimation != null){
			fadeAnimation.start();
		}
	}
	
}
