/*
 * Loads tech data on a worker thread with no arguments and delivers the Response to the listener
 * through ContributorTask.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.TechManager;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.contributor.net.response.Response;

public class TechLoadTask extends ContributorTask {

    public TechLoadTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected Response fetch(Void... input){
        return TechManager.loadTechs();
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        // Must receive a Void[]; nothing in it is read.
        return fetch((Void[])arg0);
    }
}
