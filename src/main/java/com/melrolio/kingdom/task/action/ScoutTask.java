/*
 * Sends a scout on the background call. The spot's x and y go to
 * KingdomRequests.fetchScoutRequest, and whatever it returns becomes the task's result.
 */
package com.melrolio.kingdom.task.action;

import com.melrolio.kingdom.contributor.KingdomRequests;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

public class ScoutTask extends ContributorTask {

    public ScoutTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    /**
     * Takes the x and y of the spot to scout.
     */
    protected Object fetch(Object... input){
        // Both coordinates must be boxed Integers. Any arguments after the second are ignored.
        return KingdomRequests.fetchScoutRequest((Integer) input[0], (Integer) input[1]);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetch(arg0);
    }
}
