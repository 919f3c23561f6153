package com.melrolio.kingdom.task.account;

import com.melrolio.kingdom.contributor.LoginManager;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/**
 * Binds the account to a new name: name, password, hint, confirmation text and device id.
 */
public class RenameAccountTask extends ContributorTask {

    public RenameAccountTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected Response fetch(String... input){
        return LoginManager.bindAccount(input[0], input[1], input[2], input[3], input[4]);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetch((String[])arg0);
    }
}
