/*
 * Performs an item action off the main thread from a String and an Integer and passes the Response
 * to the listener through ContributorTask.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.ContributorService;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.contributor.net.response.Response;

public class ItemActionTask extends ContributorTask {

    public ItemActionTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected Response fetch(Object... input){
        // Order matters: the String comes first and the Integer second, or the casts throw.
        return ContributorService.fetchItemAction((String) input[0], (Integer) input[1]);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetch(arg0);
    }
}
