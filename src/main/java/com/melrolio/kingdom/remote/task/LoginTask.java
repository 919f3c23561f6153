/*
 * Wraps one no-argument ChatService call: doInBackground forwards to fetch, and the Response from
 * requestSession becomes the task's result.
 */
package com.melrolio.kingdom.remote.task;

import com.melrolio.kingdom.contributor.ChatService;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/** Opens a chat session (231): the reply names the chat server. */
public class LoginTask extends ContributorTask {

    public LoginTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected Response fetch(Object... input) {
        // input is ignored; the request takes no arguments.
        return ChatService.requestSession();
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetch(arg0);
    }
}
