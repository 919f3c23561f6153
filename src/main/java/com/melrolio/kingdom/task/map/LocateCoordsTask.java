package com.melrolio.kingdom.task.map;

import com.melrolio.kingdom.contributor.MapQuery;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

public class LocateCoordsTask extends ContributorTask {

    public LocateCoordsTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    /**
     * Takes the map centre x and y; the reply is the 7 x 7 grid around it.
     */
    protected Object fetch(Object... input){
        return MapQuery.fetchMapGrid((Integer) input[0], (Integer) input[1], 7);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetch(arg0);
    }
}
