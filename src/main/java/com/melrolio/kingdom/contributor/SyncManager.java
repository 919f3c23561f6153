/*
 * Decides when the local treasure and troop tables must be refilled from the server, and starts
 * the refill. needsUpdate compares a stored per-table setting version with GameState's and checks
 * that the table has rows. If an update is needed, sync shows the progress indicator and starts
 * the matching AsyncTask. That task gets its data through loadTreasures or loadBarracks and a
 * ResponseHandler. The caller's handler receives message 81 either at once or after the task
 * finishes.
 */
package com.melrolio.kingdom.contributor;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.provider.TroopInfo;
import com.melrolio.kingdom.provider.Treasure;

import java.util.Iterator;

public class SyncManager {
	private static SyncManager instance = null;
	/**
	 * The loaders hold no fields, so one instance of each is shared across calls.
	 */
	private static ResponseHandler barracksLoader = new BarracksLoader();
	private static ResponseHandler treasuresLoader = new TreasuresLoader();
	
	private SyncManager() {
	}
	
	/**
	 * TreasuresSyncTask.doInBackground runs this. Request 206 carries the username, and
	 * BarracksLoader inserts troop rows while the reply is parsed.
	 */
	public static Response loadBarracks() {
		Iterator<String> res = RequestHelper.postToServer(RequestHelper.buildRequestBody(206,
                LoginManager.getUsername()));
		
		Response response = new Response();
		RequestHelper.parseResponse(response, res, barracksLoader);
		
		return response;		
	}
	
	public static boolean sync(final Context context, final DatabaseType target) {
		return sync(context, target, null);
	}
	
	public static boolean sync(final Context context, final DatabaseType target, final Handler handler) {
		boolean needsUpdate = needsUpdate(context, target);
		if (needsUpdate) {
			if (context instanceof KingdomActivty) {
				((KingdomActivty)context).getProgressIndicator().show();
			} 
			// TREASURES_DATABASE starts BarracksSyncTask and BARRACKS_DATABASE starts
			// TreasuresSyncTask; each task empties and reloads the table its target names.
			switch (target) {
				case TREASURES_DATABASE:
					new BarracksSyncTask(getInstance(), context, target, handler).execute(new Void[0]);
					break;
				case BARRACKS_DATABASE:
					new TreasuresSyncTask(getInstance(), context, target, handler).execute(new Void[0]);
					break;
				default:
					break;
			}
			
		} else {
			// When no sync is needed, the handler is told at once with the same 81 the tasks send.
			if (handler != null) {
				handler.sendEmptyMessage(81);
			}
		}
		// True means a task was started and its completion arrives later on the handler.
		return needsUpdate;
	}
	
	public static Response loadTreasures() {
		Iterator<String> res = RequestHelper.postToServer(RequestHelper.buildRequestBody(227, LoginManager.getUsername()));
		
		Response response = new Response();
		RequestHelper.parseResponse(response, res, treasuresLoader);
		return response;
	}
	
	static String settingKey(final DatabaseType type) {
		// For example, BARRACKS_DATABASE gives "BARRACKS_DATABASE_SettingVersion".
		return type.name() + "_SettingVersion";
	}
	
	private static boolean needsUpdate(final Context context, final DatabaseType target) {
		SharedPreferences appSetting = PreferenceManager.getDefaultSharedPreferences(context);
		// A missing key leaves the version at 0, which always forces an update.
		int myversion = 0;
		
		if (appSetting != null && appSetting.contains(settingKey(target))) {
			myversion = appSetting.getInt(settingKey(target), 0);
		}
		KingdomLog.logInfo("SyncDatabaseUtil", "myApppSettingVersion:"+myversion);
		int dbsize = 0;
		ContentResolver resolver = context.getContentResolver();
    	if (target == DatabaseType.TREASURES_DATABASE) {
    		// The empty selection counts every row, and only the _id column is fetched.
    		Cursor c = resolver.query(Treasure.CONTENT_URI, new String[]{"_id"}, "", null, null);
        	dbsize = c.getCount();
        	c.close();
    	} else if (target == DatabaseType.BARRACKS_DATABASE) {
    		Cursor c = resolver.query(TroopInfo.CONTENT_URI, new String[]{"_id"}, "", null, null);
        	dbsize = c.getCount();
        	c.close();
    	}
		
		boolean needsUpdate = true;
		// All three conditions must hold. With stored 5, current 5 and 12 rows, no update is
		// needed. Stored 5 with an empty table, or stored 4, forces one.
		if (myversion == GameState.getSettingVersion() && myversion > 0 && dbsize > 0) {
			KingdomLog.info("Don't need update.");
			needsUpdate = false;
		} else {
			KingdomLog.info("Need update.");
		}
		
		return needsUpdate;
	}
	
	private static SyncManager getInstance() {
		if (instance == null) {
			instance = new SyncManager();
		}
		return instance;
	}
	
}
