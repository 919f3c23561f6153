package com.melrolio.kingdom.task.account;

import com.melrolio.kingdom.contributor.LoginManager;
import com.melrolio.kingdom.contributor.api.response.SessionResponse;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/**
 * Plays the guest account of this device (103), which the server creates on first use: the device id.
 */
public class AccountCreateTask extends ContributorTask {

    public AccountCreateTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected SessionResponse fetch(Object... input){
        return LoginManager.autoLogin((String) input[0]);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetch(arg0);
    }
}
