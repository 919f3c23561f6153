/*
 * Sends every message held in PendingMessageStore to the server on the background call, one
 * request per message. It then clears the store, using the Context given as the first argument.
 */
package com.melrolio.kingdom.task.server;

import android.content.Context;

import com.melrolio.kingdom.contributor.ContributorService;
import com.melrolio.kingdom.contributor.PendingMessageStore;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/**
 * Reports the messages the device kept for the server (303), then empties the store: the context.
 */
public class ContextTask extends ContributorTask {

    public ContextTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected Response fetch(Object... input){
        // When the store holds no messages, the loop never runs and this blank Response is what
        // the task returns.
        Response response = new Response();
        for (Object message : PendingMessageStore.load()) {
            // Each reply overwrites the one before, so only the last message's reply is returned.
            // With three messages, the first two replies are dropped.
            response = ContributorService.reportClientError((String) message);
        }
        // The store is cleared after the loop whatever the replies were. The first argument must
        // be a Context, or this cast throws ClassCastException.
        PendingMessageStore.clear((Context) input[0]);
        return response;
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetch(arg0);
    }
}
