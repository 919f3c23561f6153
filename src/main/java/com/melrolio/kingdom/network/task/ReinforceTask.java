/*
 * Runs one KingdomRequests call as a ContributorTask: doInBackground hands its arguments to fetch,
 * which unboxes six Integers and passes them in order to fetchUpgradeRequest, whose reply becomes
 * the task's result.
 */
package com.melrolio.kingdom.network.task;

import com.melrolio.kingdom.contributor.KingdomRequests;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

public class ReinforceTask extends ContributorTask {

    public ReinforceTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    /**
     * Takes the target x and y, then infantry, cavalry, archers and catapults.
     */
    protected Object fetch(Object... input){
        // Each of the first six arguments must be a non-null Integer: fewer than six throws
        // ArrayIndexOutOfBoundsException, a null throws NullPointerException on unboxing, and
        // another type throws ClassCastException. Extra arguments are ignored.
        return KingdomRequests.fetchUpgradeRequest((Integer) input[0], (Integer) input[1], (Integer) input[2],
                (Integer) input[3], (Integer) input[4], (Integer) input[5]);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetch(arg0);
    }
}
