/*
 * Base screen for the game that tracks whether it is running or stopped, and uses that state to
 * decide whether dialogs may appear. Its onStart registers five broadcast receivers, whose
 * callbacks reach the protected hooks onKingdomInfoLoaded, onCityInfoLoaded, onTaskQueueLoaded,
 * onError and onQuit; the three load hooks all funnel into onLoadDone for subclasses. The progress
 * indicator is shown while any GameState loading flag is set and dismissed once all three are
 * clear. Countdown timers and shown dialogs are collected in lists so onDestroy can cancel and
 * dismiss them.
 */
package com.melrolio.kingdom.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.dialog.DialogFactory;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.views.ActivityStatus;
import com.melrolio.kingdom.views.ActivityStatusProvider;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressDialogHelper;
import com.melrolio.kingdom.views.ProgressHost;
import com.melrolio.kingdom.views.ValueListener;

import java.util.ArrayList;

public abstract class KingdomActivty extends Activity implements
		ActivityStatusProvider, ProgressHost, MessageDialogHost{

	private final static long[] retryDelays = { 200 };
	private final static IntentFilter kingdomInfoFilter = new IntentFilter(
			"com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_KINGDOM_INFO");
	private final static IntentFilter cityInfoFilter = new IntentFilter(
			"com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_CITY_INFO");
	private final static IntentFilter taskQueueFilter = new IntentFilter(
			"com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_TASK_QUEUE_INFO");
	private final static IntentFilter errorFilter = new IntentFilter(
			"com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_ERROR_INFO");
	private final static IntentFilter quitFilter = new IntentFilter(
			"com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_QUIT");

	/**
	 * Created lazily by getProgressIndicator or replaced by setupProgressDialog; onDestroy
	 * dismisses and clears it, so a later call builds a new one.
	 */
	private ProgressDialogHelper progressBar = null;

	/**
	 * Context for dialogs and the progress indicator; onCreate sets it to this screen, and
	 * setContext or setupProgressDialog can replace it.
	 */
	private Context context = null;
	/**
	 * RUN between onStart/onResume and onPause/onStop/finish; each dialog method here returns
	 * without showing anything unless this is RUN.
	 */
	private ActivityStatus status = ActivityStatus.STOP;

	/**
	 * Each timer made by startCountDown is kept here so cancelTimers can stop it when the screen
	 * is destroyed.
	 */
	private ArrayList<TaskCountDown> timers = new ArrayList<TaskCountDown>();
	/**
	 * Only dialogs whose show call succeeded are recorded, and dismissDialogs closes them together
	 * in onDestroy.
	 */
	private ArrayList<Dialog> dialogs = new ArrayList<Dialog>();

	protected final BroadcastReceiver kingdomInfoReceiver = new KingdomInfoReceiver(this);

	protected final BroadcastReceiver cityInfoReceiver = new CityInfoReceiver(this);

	protected final BroadcastReceiver taskQueueReceiver = new TaskQueueReceiver(this);

	protected final BroadcastReceiver errorReceiver = new ErrorReceiver(this);//接受错误信息的处理程序

	protected final BroadcastReceiver quitReceiver = new QuitReceiver(this);


	public final TaskCountDown startCountDown(TextView view, long targetTime,
			String format) {
		return startCountDown(null, 0, view, targetTime, format);
	}

	public final TaskCountDown startCountDown(ValueListener listener,
			int listenerId, TextView view, long targetTime) {
		return startCountDown(listener, listenerId, view, targetTime, null);
	}

	public final TaskCountDown startCountDown(ValueListener listener,
			int listenerId, TextView view, long targetTime, String format) {
		return startCountDown(listener, listenerId, view, targetTime, format,
				0, 0);
	}

	public final TaskCountDown startCountDown(ValueListener listener,
			int listenerId, TextView view, long targetTime, String format,
			int mode, long baseTime) {
		// Modes other than 0 keep this maximum length, so a count-up timer runs until it is
		// cancelled rather than finishing.
		long delta = Long.MAX_VALUE;
		// mode 0 counts down to the target time
		if (mode == 0) {
			// Remaining time against the server clock: a target of 90,000 with server time 30,000
			// gives a 60,000 ms countdown, and a target already passed gives zero or a negative
			// length.
			delta = targetTime - GameState.getServerTime();
		}

		// The timer is only built here; as a CountDownTimer it ticks only after the caller calls
		// start().
		TaskCountDown timer = new TaskCountDown(this, listener, listenerId,
				view, delta, format, mode, baseTime);
		timers.add(timer);
		return timer;
	}

	public final void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Binds the progress indicator to the given screen; templates call it once their layout is
	 * set. The message and the flag are what the indicator shows without text, so they go unused.
	 */
	public final void setupProgressDialog(Activity activity, String message, boolean cancelable) {
		setContext(activity);
		progressBar = new ProgressDialogHelper(activity, this);
	}

	protected void showDialog(Context activty, String message, Intent intent,
			View.OnClickListener listener) {
		showDialog(activty, message, null, intent, listener);

	}

	public void showDialog(Context activty, String message,
			View.OnClickListener listener) {
		// Skipped while paused or stopped, which keeps dialogs off a screen that is not in front.
		if (getStatus() == ActivityStatus.RUN) {
			Dialog dialog = DialogFactory.createDialog(activty, (message), listener);
			// If show throws, the dialog is not recorded; it is dismissed if it reached the
			// screen, and the error is only logged.
			try {
				dialog.show();
				dialogs.add(dialog);
			} catch (Exception e) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				KingdomLog.error("Could not show the dialogs.");
				e.printStackTrace();
			}
		}

	}

	protected void showDialog(Context activty, String message, String title,
			Intent intent, View.OnClickListener listener) {
		if (getStatus() == ActivityStatus.RUN) {
			// Builds the dialog from this screen rather than from the passed context, so the first
			// argument has no effect in this variant.
			Dialog dialog = DialogFactory.createDialog(this, (message), (title), intent,
					listener);
			try {
				dialog.show();
				dialogs.add(dialog);
			} catch (Exception e) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				KingdomLog.error("Could not show the dialogs.");
				e.printStackTrace();
			}

		}

	}

	public final void showDialog(Context activity, String message,
			boolean isToken) {
	}
	/**
	 * Hides the progress indicator before showing the message; a missing or empty ON_ERROR extra
	 * falls back to the generic not-working text.
	 */
	protected void onError(Intent intent) {
		KingdomLog.info("On error "  );
		getProgressIndicator().dismiss();
		String message = intent.getStringExtra("ON_ERROR");
		if (message != null && !message.equals("")) {
			showMessage(message );
		} else {
			showMessage(getString(R.string.error_notworking));
		}
	}
	public void setStatus(ActivityStatus status) {
		this.status = status;
	}

	/**
	 * Goes through the RUN check in showDialog, so messages sent while the screen is stopped are
	 * dropped.
	 */
	public void showMessage(String message) {
		showDialog(context, (message), (View.OnClickListener) null);
	}
	
	@Override
	public void showMessageDialog(String dialogMessage,View.OnClickListener listener){
		showDialog(context,dialogMessage, listener);
	}


	protected void showConfirmDialog(String message, String title,
			View.OnClickListener listener) {
		if (getStatus() == ActivityStatus.RUN) {
			KingdomLog.info("come to here if(status==KINGDOM_ACTIVITY_STATUS.RUN)");
			
			Dialog dialog = DialogFactory.createDialog(this, message, title, listener);
			try {
				dialog.show();
				dialogs.add(dialog);
			} catch (Exception e) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				KingdomLog.error("Could not show the dialogs.");
				e.printStackTrace();
			}
		}
	}

	protected void showDialogWithButtons(String message, String title1,
			View.OnClickListener listener1, String title2,
			View.OnClickListener listener2) {
		if (getStatus() == ActivityStatus.RUN) {
			Dialog dialog = DialogFactory.createDialog(this, message, title1, listener1,
					title2, listener2);
			try {
				dialog.show();
				dialogs.add(dialog);
			} catch (Exception e) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				KingdomLog.error("Could not show the dialogs.");
				e.printStackTrace();
			}

		}
	}

	/**
	 * Each load hook only calls onLoadDone, which does nothing here; subclasses override either
	 * the hook or onLoadDone.
	 */
	protected void onKingdomInfoLoaded() {
		onLoadDone();
	}

	protected void onCityInfoLoaded() {
		onLoadDone();
	}

	/**
	 * Without the close-top extra, every screen that gets the broadcast finishes; with it, only
	 * screens not in STOP finish, so stopped screens underneath stay.
	 */
	protected void onQuit(Intent intent) {
		if(!intent.getBooleanExtra("com.melrolio.kingdom.intent.action.INTENT_FLAGS_CLOSE_TOP_ACTIVITY", false)){
			finish();
		}else{
			if(status != ActivityStatus.STOP){
				finish();
			}
		}
		
	}

	protected void showConfirmDialog(String message, View.OnClickListener listener) {
		showConfirmDialog(message, null, listener);
	}

	protected void onTaskQueueLoaded() {
		onLoadDone();
	}

	/**
	 * Marks STOP after finishing, so dialogs requested by later callbacks are not shown on a
	 * closing screen.
	 */
	@Override
	public void finish() {
		super.finish();
		setStatus(ActivityStatus.STOP);
	}


	protected void onLoadDone() {
	}

	/**
	 * Dismisses only when all three flags are clear: if kingdom info has loaded but city info is
	 * still loading, the indicator stays up until the city broadcast arrives.
	 */
	protected void dismissProgressIfLoaded() {
		KingdomLog.info("KingdomUtil.isLoadingKingdomInfo:"+GameState.isLoadingKingdomInfo+",KingdomUtil.isLoadingCityInfo:"+GameState.isLoadingCityInfo+",KingdomUtil.isLoadingTaskInfo:"+GameState.isLoadingTaskInfo);
		if (!GameState.isLoadingKingdomInfo && !GameState.isLoadingCityInfo
				&& !GameState.isLoadingTaskInfo) {
			KingdomLog.info("dismis the progress bar.");
			getProgressIndicator().dismiss();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Returning from a child screen marks this one running again.
		super.onActivityResult(requestCode, resultCode, data);
		setStatus(ActivityStatus.RUN);
	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setStatus(ActivityStatus.RUN);
		context = this;
	}

	@Override
	protected void onDestroy() {
		// The quit receiver is unregistered here rather than in onStop, so quit broadcasts still
		// reach stopped screens; the catch covers a receiver that is not registered.
		setStatus(ActivityStatus.STOP);
		try {
			unregisterReceiver(quitReceiver);
		}catch (IllegalArgumentException e) {
			KingdomLog.error("Could not unregister the receiver");
		}
		
		super.onDestroy();
		// Cleanup runs after super.onDestroy: pending timers are cancelled, tracked dialogs
		// dismissed, and then the progress indicator is dismissed.
		cancelTimers();
		dismissDialogs();

		if (progressBar != null && progressBar.isShowing()) {
			progressBar.dismiss();
		}
		
		progressBar = null;
	}

	@Override
	protected void onPause() {
		setStatus(ActivityStatus.STOP);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		setStatus(ActivityStatus.RUN);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registers all five receivers each time the screen starts; onStop unregisters only the
		// first four.
		registerReceiver(kingdomInfoReceiver, kingdomInfoFilter);
		registerReceiver(cityInfoReceiver, cityInfoFilter);
		registerReceiver(taskQueueReceiver, taskQueueFilter);
		registerReceiver(errorReceiver, errorFilter);
		registerReceiver(quitReceiver, quitFilter);
		setStatus(ActivityStatus.RUN);
		// Shows progress again if any of the three loads is still in progress when the screen
		// starts.
		if (GameState.isLoadingKingdomInfo || GameState.isLoadingCityInfo
				|| GameState.isLoadingTaskInfo) {
			getProgressIndicator().show();
		}

		// Opens an analytics session that onStop closes.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");//统计 
	}

	@Override
	protected void onStop() {
		setStatus(ActivityStatus.STOP);
		super.onStop();

		unregisterReceiver(kingdomInfoReceiver);
		unregisterReceiver(cityInfoReceiver);
		unregisterReceiver(taskQueueReceiver);
		unregisterReceiver(errorReceiver);

		FlurryAgent.onEndSession(this); //统计
	}

	protected void showProgressIfLoading() {
		if (GameState.isLoadingKingdomInfo || GameState.isLoadingCityInfo
				|| GameState.isLoadingTaskInfo) {
			getProgressIndicator().show();
		}
	}

	/**
	 * Created on first use from the context field, which onCreate sets, so callers should reach
	 * this after onCreate.
	 */
	@Override
	public final ProgressDialogHelper getProgressIndicator() {
		if (progressBar == null) {
			progressBar = new ProgressDialogHelper(context, this);
		}
		return progressBar;
	}

	/**
	 * Logs each read, so every dialog check writes a log line.
	 */
	@Override
	public ActivityStatus getStatus() {
		KingdomLog.info("current status:"+status);
		return status;
	}

	/**
	 * Dismisses every tracked dialog and then empties the list.
	 */
	public final void dismissDialogs() {
		for (Dialog dialog : dialogs) {
			dialog.dismiss();
		}
		dialogs.removeAll(dialogs);

	}

	/**
	 * Cancels every tracked timer and then empties the list.
	 */
	public final void cancelTimers() {
		for (TaskCountDown timer : timers) {
			timer.cancel();
		}
		timers.removeAll(timers);
	}

}
