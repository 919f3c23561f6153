/*
 * Queries the server by a name and a number, both supplied as Strings, and delivers the Response
 * through ContributorTask.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.ServerQuery;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.contributor.net.response.Response;

public class FetchByNameAltTask extends ContributorTask {

    public FetchByNameAltTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected Response fetch(String... input){
        // The second String is parsed with Integer.valueOf, so "12" becomes 12, while non-numeric
        // text throws NumberFormatException on the worker thread.
        return ServerQuery.fetchByName(input[0], Integer.valueOf(input[1]));
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetch((String[])arg0);
    }
}
