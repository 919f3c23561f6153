/*
 * Runs the background refresh that SyncManager starts for TREASURES_DATABASE. Off the UI thread it
 * deletes every treasure row and reloads treasures from the server. Back on the UI thread it
 * records the setting version, hides the progress indicator and notifies the caller's handler.
 */
package com.melrolio.kingdom.contributor;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.provider.Treasure;

class BarracksSyncTask extends AsyncTask {
	
	final SyncManager syncManager;
	private Context context = null;
	private Handler handler = null;
	DatabaseType target = null;

	
	public BarracksSyncTask(final SyncManager outerInstance, final Context c, final DatabaseType t, final Handler h) {
		syncManager = outerInstance;
		context = c;
		target = t;
		handler = h;
	}
	
	/**
	 * An empty selection makes delete remove every row of the treasure table, so loadTreasures
	 * refills it from empty.
	 */
	protected Response reloadBarracks(Void... data) {
		ContentResolver resolver = context.getContentResolver();
        resolver.delete(Treasure.CONTENT_URI, "", null);
        return SyncManager.loadTreasures();
	}
	
	protected void finishSync(Response response) {
		KingdomLog.info( "finish sync");
		SharedPreferences appSetting = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = appSetting.edit();
        // Storing GameState's current version under this target's key lets needsUpdate report no
        // update next time, as long as the table then has rows.
        editor.putInt(SyncManager.settingKey(target), GameState.getSettingVersion());
        editor.commit();
		
        if (context instanceof KingdomActivty) {
			((KingdomActivty)context).getProgressIndicator().dismiss();
		} 
        
        if (handler != null) {
        	// Message 81 is the same signal SyncManager sends when no sync is needed, so the
        	// handler receives it on both paths.
        	handler.sendEmptyMessage(81);
        }
		
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return reloadBarracks();
	}
	
	@Override
	protected void onPostExecute(Object result) {
		finishSync((Response)result);
	}

}
