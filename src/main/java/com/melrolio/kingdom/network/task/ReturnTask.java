package com.melrolio.kingdom.network.task;

import com.melrolio.kingdom.contributor.KingdomRequests;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

public class ReturnTask extends ContributorTask {

    public ReturnTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    /**
     * Takes the x and y of a held spot whose troops or goods come home.
     */
    protected Object fetch(Object... input){
        return KingdomRequests.fetchReturnRequest((Integer) input[0], (Integer) input[1]);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetch(arg0);
    }
}
