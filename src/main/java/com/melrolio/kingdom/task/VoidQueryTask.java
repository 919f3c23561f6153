/*
 * Fetches the city list in the background with no arguments and delivers the Response to the
 * listener through ContributorTask.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.ServerQuery;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.contributor.net.response.Response;

public class VoidQueryTask extends ContributorTask {

    public VoidQueryTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected Response fetch(Void... input){
        return ServerQuery.fetchCityList();
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        // Needs a Void[]; its contents are not used.
        return fetch((Void[])arg0);
    }
}
