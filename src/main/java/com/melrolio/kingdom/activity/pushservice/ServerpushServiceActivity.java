/*
 * Push settings screen: it shows whether push is on and lets the user turn it on or off, close the
 * screen, or register the device through the login button. Each button's action lives in a small
 * listener class. These classes hold this activity and reach its package-private pushStatusView
 * and savePushSetting. The choice lives in GameState.pushEnabled and is saved in default shared
 * preferences under the device id plus "_pushservice", the key C2DMReceiver reads. While started,
 * the screen listens for the "RegisterOk" broadcast that ends the registration wait.
 */
package com.melrolio.kingdom.activity.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.activity.facebook.LoginButton;
import com.melrolio.kingdom.contributor.GameState;

public class ServerpushServiceActivity extends KingdomActivty{

	/**
	 * Set to the newest instance in onCreate before initViews runs; initViews reads preferences
	 * through it, and the listeners use it for toasts and to start the service.
	 */
	static Context activeInstance = null;
	private LoginButton loginButton = null;
	private View.OnClickListener loginClickListener  = new RegisterClickListener(this);
 
	private Button startButton, stopButton, closeButton;
	private TextView titleView, statusView;
	private View.OnClickListener startClickListener  = new EnableClickListener(this);
	private View.OnClickListener stopClickListener  = new DisableClickListener(this);
	private View.OnClickListener closeClickListener  = new CloseClickListener(this);
	
	TextView pushStatusView;
	private SharedPreferences prefs;
	private String deviceKey;
	
	private static final IntentFilter registerFilter = new IntentFilter("RegisterOk");
    protected final BroadcastReceiver okReceiver = new RegisterOkReceiver(this);
	
	public static void startPushService(Context context){
		// Below API level 8 nothing is started; RegisterClickListener shows its not-supported
		// toast in that case.
		if (Build.VERSION.SDK_INT > 7) {
			Intent intent = new Intent();
			intent.setClass(context, PushService.class);
			intent.setAction("com.melrolio.kingdom.activity.pushservice.regisger");
			context.startService(intent);
		}
	}
	
	private void initViews(){
		loginButton = (LoginButton) findViewById(R.id.login_button);
		setLoginButtonImage();
		
		startButton = (Button) findViewById(R.id.enable_push);
		stopButton = (Button) findViewById(R.id.disable_push);
		closeButton = (Button) findViewById(R.id.close_push_setting);
        titleView = (TextView)findViewById(R.id.title_text);
        titleView.setText("Server Push Service");
        pushStatusView = (TextView)findViewById(R.id.push_status);
        
	    statusView = (TextView)findViewById(R.id.push_register_status); 	
		statusView.setText( getString(R.string.push_register));
		startButton.setText( getString(R.string.push_start));
		stopButton.setText( getString(R.string.push_stop));
		closeButton.setText( getString(R.string.push_close));
	
		startButton.setOnClickListener(startClickListener);
		stopButton.setOnClickListener(stopClickListener);
		closeButton.setOnClickListener(closeClickListener);
	
		// Without a logged-in user the screen closes, but finish only schedules that, so the rest
		// of initViews still runs and deviceKey stays null.
		if (GameState.getUser() != null){
			TelephonyManager tp = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
		    deviceKey = tp.getDeviceId() + "_pushservice";
		}
		else{
			finish();
		}
		
		prefs = PreferenceManager.getDefaultSharedPreferences(activeInstance);
		// The status text follows the flag already held in GameState, not a fresh read of
		// preferences.
		if (GameState.pushEnabled)
			pushStatusView.setText( getString(R.string.push_start));
		else
			pushStatusView.setText( getString(R.string.push_stop));
	
		
		loginButton.setOnClickListener(loginClickListener);
	}
	
	private void setLoginButtonImage(){
		loginButton.setImageResource(R.drawable.icon_lead);

	}
	
	final void savePushSetting(){
		// Does nothing when prefs was never set; otherwise commit writes the current
		// GameState.pushEnabled under deviceKey before returning.
		if (prefs != null){
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean(deviceKey, GameState.pushEnabled);
			editor.commit();
		}
	}
	
    @Override
    public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		this.setContentView(R.layout.server_push_window_config);
		activeInstance = this;
		
        initViews();
    }
    
    @Override
    public void onStart(){
    	super.onStart();
    	// Registered in onStart and unregistered in onStop, so the registration result reaches the
    	// screen only while it is started; a result sent while stopped is not shown.
    	registerReceiver(okReceiver, registerFilter);
		
    }
    
    @Override
    public void onStop(){
    	unregisterReceiver(okReceiver);
    	super.onStop();
    }
   
	@Override
	public void onDestroy() {
		super.onDestroy();
		loginButton = null;
	}
}
