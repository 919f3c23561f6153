/*
 * Sends an invite mail on the background thread, passing the task's first string argument to
 * ContributorService and returning its Response.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.ContributorService;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.contributor.net.response.Response;

public class InviteMailTask extends ContributorTask {

    public InviteMailTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected Response fetch(String... input){
        return ContributorService.sendInviteMail(input[0]);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        // The cast needs the argument array itself to be a String[]; an Object[] that holds
        // strings throws ClassCastException.
        return fetch((String[])arg0);
    }
}
