/*
 * Fetches one letter chosen by an Integer off the main thread and delivers the ConfirmResponse
 * through ContributorTask.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.LetterService;
import com.melrolio.kingdom.contributor.api.response.ConfirmResponse;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;

public class RecordDetailTask extends ContributorTask {

    public RecordDetailTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected ConfirmResponse fetch(Integer... input){
        return LetterService.fetchLetter(input[0]);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        // Requires an Integer[]; element 0 is the only one read.
        return fetch((Integer[])arg0);
    }
}
