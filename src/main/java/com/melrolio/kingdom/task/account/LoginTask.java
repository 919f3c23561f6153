/*
 * Logs in by name and password on the background call, handing the three arguments to
 * LoginManager.login and returning its SessionResponse.
 */
package com.melrolio.kingdom.task.account;

import com.melrolio.kingdom.contributor.LoginManager;
import com.melrolio.kingdom.contributor.api.response.SessionResponse;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/**
 * Logs in by name and password (101): name, password and the mode (1 PvP, 0 not).
 */
public class LoginTask extends ContributorTask {

    public LoginTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected SessionResponse fetch(Object... input){
        // The order is name, password, mode, and the mode must be a boxed Integer. A call with
        // fewer than three arguments throws ArrayIndexOutOfBoundsException.
        return LoginManager.login((String) input[0], (String) input[1], (Integer) input[2]);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetch(arg0);
    }
}
