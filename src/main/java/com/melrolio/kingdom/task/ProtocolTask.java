package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.ServerQuery;
import com.melrolio.kingdom.contributor.net.protocol.RankListResponse;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;

/**
 * One page of a ranking: the arguments are the rank type and the page.
 */
public class ProtocolTask extends ContributorTask {

    public ProtocolTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected RankListResponse fetch(Integer... input){
        return ServerQuery.fetchRankList(input[0], input[1]);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetch((Integer[])arg0);
    }
}
