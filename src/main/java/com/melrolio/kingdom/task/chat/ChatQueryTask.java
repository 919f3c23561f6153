/*
 * Fetches the chat line on the background call through ChatService.requestSummaries and returns
 * that Response as the result.
 */
package com.melrolio.kingdom.task.chat;

import com.melrolio.kingdom.contributor.ChatService;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/** Loads the latest chat line the city screen shows (809). */
public class ChatQueryTask extends ContributorTask {

    public ChatQueryTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    /**
     * The arguments fit the shared fetch shape but are never read, so the task can be executed
     * with none.
     */
    protected Response fetch(Object... input) {
        return ChatService.requestSummaries();
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetch(arg0);
    }
}
