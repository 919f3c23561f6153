/*
 * Sends one ChatService request: doInBackground passes its arguments to fetch, which casts the
 * first to String and returns the Response of mutePlayer as the task's result.
 */
package com.melrolio.kingdom.network.tasks;

import com.melrolio.kingdom.contributor.ChatService;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/** Mutes a player in chat (822); input[0] is the name. */
public class FriendQueryTask extends ContributorTask {

    public FriendQueryTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected Response fetch(Object... input) {
        // Only input[0] is read. An empty argument list throws ArrayIndexOutOfBoundsException, and
        // a null name is handed on unchanged.
        return ChatService.mutePlayer((String) input[0]);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetch(arg0);
    }
}
