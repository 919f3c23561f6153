/*
 * Harvests a gathering action on the background call by passing its id to ServerQuery.harvest and
 * returning the reply.
 */
package com.melrolio.kingdom.task.query;

import com.melrolio.kingdom.contributor.ServerQuery;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

public class StringQueryTask extends ContributorTask {

    public StringQueryTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    /**
     * Takes the id of the gathering action to harvest.
     */
    @Override
    protected Object doInBackground(Object... arg0) {
        // The id must be a String. An id passed as an Integer throws ClassCastException.
        return ServerQuery.harvest((String) arg0[0]);
    }
}
