package com.melrolio.kingdom.net.task;

import com.melrolio.kingdom.contributor.KingdomRequests;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

public class RequestTask extends ContributorTask {

    public RequestTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    /**
     * Takes the x and y of a held spot to give up, then optionally the infantry, cavalry, archers
     * and catapults to withdraw from it (none given: the whole spot).
     */
    protected Object fetch(Object... input){
        int[] troops = new int[4];
        for (int i = 2; i < input.length; i++) {
            troops[i - 2] = (Integer) input[i];
        }
        return KingdomRequests.fetchAbandonRequest((Integer) input[0], (Integer) input[1], troops[0],
                troops[1], troops[2], troops[3]);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetch(arg0);
    }
}
