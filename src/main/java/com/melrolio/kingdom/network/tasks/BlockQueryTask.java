/*
 * Sends one ChatService request: doInBackground passes its arguments to fetch, which casts the
 * first one to String and returns the Response of reportPlayer as the task's result.
 */
package com.melrolio.kingdom.network.tasks;

import com.melrolio.kingdom.contributor.ChatService;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/** Reports a player to the game server (819); input[0] is the name. */
public class BlockQueryTask extends ContributorTask {

    public BlockQueryTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected Response fetch(Object... input) {
        // Only input[0] is read. An empty argument list throws ArrayIndexOutOfBoundsException, a
        // non-String throws ClassCastException, and a null name is passed on as null.
        return ChatService.reportPlayer((String) input[0]);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetch(arg0);
    }
}
