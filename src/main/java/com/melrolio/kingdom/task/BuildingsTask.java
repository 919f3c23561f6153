/*
 * Loads the world state on a worker thread with no arguments and hands the Response to the
 * listener via ContributorTask.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.BuildingService;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.contributor.net.response.Response;

public class BuildingsTask extends ContributorTask {

    public BuildingsTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected Response fetch(Void... input){
        return BuildingService.fetchWorldState();
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        // Only the array's runtime type matters here: it must be a Void[], and its contents are
        // never read.
        return fetch((Void[])arg0);
    }
}
