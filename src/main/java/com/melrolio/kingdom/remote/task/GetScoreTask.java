/*
 * Wraps one no-argument ChatService call: doInBackground forwards to fetch, and the Response from
 * requestLastIndexes becomes the task's result.
 */
package com.melrolio.kingdom.remote.task;

import com.melrolio.kingdom.contributor.ChatService;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/** Loads the last message index of each chat channel (801). */
public class GetScoreTask extends ContributorTask {

    public GetScoreTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected Response fetch(Object... input) {
        // input is never read, so the task can be started with an empty argument list.
        return ChatService.requestLastIndexes();
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetch(arg0);
    }
}
