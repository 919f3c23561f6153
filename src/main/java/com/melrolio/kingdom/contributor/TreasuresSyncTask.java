/*
 * Runs off the UI thread and finishes on it. doInBackground delegates to reloadTreasures, and
 * onPostExecute passes the resulting Response to finishSync. finishSync records the setting
 * version, hides the progress indicator and sends message 81.
 */
package com.melrolio.kingdom.contributor;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;

import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.provider.TroopInfo;

/**
 * Background task SyncManager starts for BARRACKS_DATABASE. It empties the troop table, then
 * loads troops.
 */
class TreasuresSyncTask extends AsyncTask {
	
	final SyncManager syncManager;
	private Context context = null;
	DatabaseType target = null;
	private Handler handler = null;
	
	public TreasuresSyncTask(final SyncManager outerInstance, final Context c, final DatabaseType t, final Handler h) {
		syncManager = outerInstance;
		context = c;
		target = t;
		handler = h;
	}
	
	/**
	 * Runs off the UI thread. Deletes every troop row before posting request 206.
	 */
	protected Response reloadTreasures(Void... data) {
		ContentResolver resolver = context.getContentResolver();
		resolver.delete(TroopInfo.CONTENT_URI, "", null);
		// BarracksLoader inserts the rows while the reply is parsed, so the table is filled before
		// finishSync runs.
		return SyncManager.loadBarracks();
	}
	
	protected void finishSync(Response response) {
		SharedPreferences appSetting = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = appSetting.edit();
        // This is the same key needsUpdate reads, so the next sync for this target is skipped
        // while troop rows exist and the version is unchanged.
        editor.putInt(SyncManager.settingKey(target), GameState.getSettingVersion());
        editor.commit();
		
		// hide progress bar
		if (context instanceof KingdomActivty) {
			((KingdomActivty)context).getProgressIndicator().dismiss();
		} 
		
		if (handler != null) {
			// Equivalent to sendEmptyMessage(81); the message is handled on the handler's own
			// Looper thread.
			Message msg = new Message();
			msg.what = 81;
			handler.sendMessage(msg);
		}
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		// The cast holds because SyncManager executes the task with new Void[0]; any other array
		// type would throw ClassCastException.
		return reloadTreasures((Void[]) params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		finishSync((Response) result);
	}
}
