/*
 * Loads city info on a worker thread, for a given CityItem or for GameState's default kingdom and
 * city, while GameState.isLoadingCityInfo is raised. A normal load broadcasts the load-city-info
 * intent; a RuntimeException is logged and triggers the error intent instead. Any other throwable
 * still sends the load-city-info broadcast and is rethrown. The returned value goes through
 * ContributorTask to the listener.
 */
package com.melrolio.kingdom.task;

import android.content.Intent;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.remote.model.CityInfoResponse;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.model.CityItem;
import com.melrolio.kingdom.log.KingdomLog;

public class LoadCityInfoTask extends ContributorTask {

    public LoadCityInfoTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    /**
     * Runs on the worker thread. isLoadingCityInfo is true only while loadCity runs, and every exit path
     * clears it.
     */
    protected CityInfoResponse fetch(CityItem... input) {
        CityInfoResponse response = null;
        GameState.isLoadingCityInfo = true;
        try{
            // An empty array selects the defaults; when several CityItems are passed, only the
            // first one is loaded.
            response = input.length>0? GameState.loadCity(input[0]):GameState.loadCity(GameState.defaultKingdomId, GameState.defaultCityId);
        }
        catch(RuntimeException e){
            KingdomLog.error("catch exception:"+e);
            GameState.isLoadingCityInfo = false;
            Intent intent = new Intent("com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_ERROR_INFO");
            if (response != null && !response.message.equals("")) {
                intent.putExtra("ON_ERROR", response.message);
            }
            Kingdom.app.getApplicationContext().sendBroadcast(intent);
            return response;
        }
        catch(Throwable e){
            GameState.isLoadingCityInfo = false;
            Intent intent = new Intent("com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_CITY_INFO");
            Kingdom.app.getApplicationContext().sendBroadcast(intent);
            // Errors other than RuntimeException clear the flag and announce completion before
            // propagating out of doInBackground.
            throw e;
        }
        // Reached only when loadCity returned normally.
        GameState.isLoadingCityInfo = false;
        Intent intent = new Intent("com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_CITY_INFO");
        Kingdom.app.getApplicationContext().sendBroadcast(intent);
        return response;
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        // Must be a CityItem[]; an empty CityItem[] loads the default kingdom and city.
        return fetch((CityItem[]) arg0);
    }

}
