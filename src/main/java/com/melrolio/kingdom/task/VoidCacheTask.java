/*
 * Fetches army info on a worker thread with no arguments and hands the ArmyInfoResponse to the
 * listener via ContributorTask.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.ContributorService;
import com.melrolio.kingdom.contributor.model.response.ArmyInfoResponse;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;

public class VoidCacheTask extends ContributorTask {

    public VoidCacheTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected ArmyInfoResponse fetch(Void... input){
        return ContributorService.fetchArmyInfo();
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        // The array must be a Void[], though fetch never reads it.
        return fetch((Void[])arg0);
    }
}
