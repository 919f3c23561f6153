/*
 * Wraps a single no-argument ChatService call: doInBackground forwards to fetch, which returns the
 * service's Response as the task's result.
 */
package com.melrolio.kingdom.remote.task;

import com.melrolio.kingdom.contributor.ChatService;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/** Fetches the chat messages newer than the last ones seen (817). */
public class GetAllMsgTask extends ContributorTask {

    public GetAllMsgTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected Response fetch(Object... input) {
        // input is never read, so the task needs no arguments and ignores any it is given.
        return ChatService.requestNewMessages();
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetch(arg0);
    }
}
