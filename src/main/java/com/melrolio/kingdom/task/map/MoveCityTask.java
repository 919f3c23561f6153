package com.melrolio.kingdom.task.map;

import com.melrolio.kingdom.contributor.MapQuery;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

public class MoveCityTask extends ContributorTask {

    public MoveCityTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    /**
     * Takes the city's x and y, then the x and y it moves to.
     */
    protected Object fetch(Object... input){
        return MapQuery.fetchCellInfo((Integer) input[0], (Integer) input[1], (Integer) input[2], (Integer) input[3]);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetch(arg0);
    }
}
