/*
 * Names the city at a map spot on the background call, passing x, y and the new name to
 * MapQuery.fetchCellByName and returning its reply.
 */
package com.melrolio.kingdom.task.map;

import com.melrolio.kingdom.contributor.MapQuery;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

public class RenameCityTask extends ContributorTask {

    public RenameCityTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    /**
     * Takes the spot x and y and the city name.
     */
    protected Object fetch(Object... input){
        // x and y must be boxed Integers and the name must be a String. A wrong type at any of the
        // three positions throws ClassCastException.
        return MapQuery.fetchCellByName((Integer) input[0], (Integer) input[1], (String) input[2]);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetch(arg0);
    }
}
