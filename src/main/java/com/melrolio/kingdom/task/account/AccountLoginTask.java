/*
 * Logs a saved session back in on the background call. The first argument, a ContributorMessage,
 * goes to LoginManager.deviceLogin, and the SessionResponse it returns becomes the task's result.
 */
package com.melrolio.kingdom.task.account;

import com.melrolio.kingdom.ContributorMessage;
import com.melrolio.kingdom.contributor.LoginManager;
import com.melrolio.kingdom.contributor.api.response.SessionResponse;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/**
 * Logs the saved login in again (101): the stored ContributorMessage.
 */
public class AccountLoginTask extends ContributorTask {

    public AccountLoginTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected SessionResponse fetch(Object... input){
        // Only input[0] is read, so extra arguments are ignored. The second argument to
        // deviceLogin is always 0 here.
        return LoginManager.deviceLogin((ContributorMessage) input[0], 0);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetch(arg0);
    }
}
