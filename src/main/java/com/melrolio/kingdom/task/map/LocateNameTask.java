package com.melrolio.kingdom.task.map;

import com.melrolio.kingdom.contributor.MapQuery;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

public class LocateNameTask extends ContributorTask {

    public LocateNameTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    /**
     * Takes a player name; the reply is the 7 x 7 grid around that player's city.
     */
    protected Object fetch(Object... input){
        return MapQuery.fetchMapGridByName((String) input[0], 7);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetch(arg0);
    }
}
