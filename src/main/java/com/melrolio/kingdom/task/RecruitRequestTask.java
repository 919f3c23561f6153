package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.KingdomRequests;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;

public class RecruitRequestTask extends ContributorTask {

    public RecruitRequestTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    /**
     * Takes the x and y of the spot whose owner is asked to join.
     */
    protected Object fetch(Object... input){
        return KingdomRequests.fetchRecruitRequest((Integer) input[0], (Integer) input[1]);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetch(arg0);
    }
}
