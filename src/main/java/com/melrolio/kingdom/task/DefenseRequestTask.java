/*
 * Sends a defense request on a worker thread and delivers its DefenseResponse to the listener
 * through ContributorTask.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.DefenseService;
import com.melrolio.kingdom.contributor.remote.model.DefenseResponse;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;

public class DefenseRequestTask extends ContributorTask {

    public DefenseRequestTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected DefenseResponse fetch(Object... input){
        // Takes three Strings in order; a missing element or a non-String value throws before the
        // request is sent.
        return DefenseService.requestDefense((String) input[0], (String) input[1], (String) input[2]);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetch(arg0);
    }
}
