/*
 * Loads kingdom info on a worker thread while GameState.isLoadingKingdomInfo is raised, then
 * broadcasts the load-kingdom-info intent. Any Exception, checked or not, is logged and broadcasts
 * the error intent instead. Errors and other non-Exception throwables still send the normal
 * broadcast and are rethrown. The returned response reaches the listener through ContributorTask.
 */
package com.melrolio.kingdom.task;

import android.content.Intent;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.remote.model.KingdomInfoResponse;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.log.KingdomLog;

public class LoadKingdomInfoTask extends ContributorTask {
    public LoadKingdomInfoTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    /**
     * Runs on the worker thread. isLoadingKingdomInfo is true only while loadKingdomInfo runs, and every
     * exit path clears it.
     */
    protected KingdomInfoResponse fetch(Void... input) {
        GameState.isLoadingKingdomInfo = true;
        KingdomInfoResponse response = null;
        try{
            // The only call that can fail; every catch below reacts to a failure here.
            response = GameState.loadKingdomInfo();

        }catch (Exception e){
            KingdomLog.error("catch exception:"+e);
            GameState.isLoadingKingdomInfo = false;
            Intent intent = new Intent("com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_ERROR_INFO");
            if (response != null && !response.message.equals("")) {
                intent.putExtra("ON_ERROR", response.message);
            }
            Kingdom.app.getApplicationContext().sendBroadcast(intent);
            return response;
        }
        catch (Throwable e){
            GameState.isLoadingKingdomInfo = false;
            Intent intent = new Intent("com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_KINGDOM_INFO");
            Kingdom.app.getApplicationContext().sendBroadcast(intent);
            throw e;
        }
        // Reached only when loadKingdomInfo returned normally.
        GameState.isLoadingKingdomInfo = false;
        Intent intent = new Intent("com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_KINGDOM_INFO");
        Kingdom.app.getApplicationContext().sendBroadcast(intent);
        return response;
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        // Requires a Void[]; fetch never reads the array.
        return fetch((Void[]) arg0);
    }
}
