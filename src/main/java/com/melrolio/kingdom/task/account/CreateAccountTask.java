/*
 * Creates an account on the background call by casting the arguments to a String array and passing
 * the first two to LoginManager.verifyAccount, whose Response becomes the result.
 */
package com.melrolio.kingdom.task.account;

import com.melrolio.kingdom.contributor.LoginManager;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/**
 * Creates an account from its name and password.
 */
public class CreateAccountTask extends ContributorTask {

    public CreateAccountTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected Response fetch(String... input){
        return LoginManager.verifyAccount(input[0], input[1]);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        // The cast needs a real String[]. An Object[] that merely holds Strings throws
        // ClassCastException, so callers must execute the task with String arguments.
        return fetch((String[])arg0);
    }
}
