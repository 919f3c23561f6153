/*
 * Queries a signal for one Integer on a worker thread, logging each query first, and delivers the
 * DetailResponse through ContributorTask.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.api.response.DetailResponse;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.log.KingdomLog;

public class SignalQueryTask extends ContributorTask {

    public SignalQueryTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected DetailResponse fetch(Integer... input){
        // Written on the worker thread before every query, whatever its outcome.
        KingdomLog.logInfo("SIGNAL","ON QUERY SIGNAL");
        return GameState.querySignal(input[0]);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        // Requires an Integer[]; only element 0 is passed to querySignal.
        return fetch((Integer[])arg0);
    }
}
