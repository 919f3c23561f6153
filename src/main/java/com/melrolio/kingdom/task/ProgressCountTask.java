/*
 * Wraps one no-argument ResultFetcher call: doInBackground forwards to fetch, whose ReportResult
 * becomes the task's result.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.ResultFetcher;
import com.melrolio.kingdom.contributor.api.result.ReportResult;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;

/**
 * Loads the achievement progress (283): the score and the queue of achievements.
 */
public class ProgressCountTask extends ContributorTask {

    public ProgressCountTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected ReportResult fetch(Object... input){
        // input is ignored, so the task can be started without arguments.
        return ResultFetcher.fetchResult();
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetch(arg0);
    }
}
