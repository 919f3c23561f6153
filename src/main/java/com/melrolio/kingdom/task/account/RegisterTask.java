/*
 * Registers a new account on the background call, passing five String arguments to
 * LoginManager.register and returning its SessionResponse.
 */
package com.melrolio.kingdom.task.account;

import com.melrolio.kingdom.contributor.LoginManager;
import com.melrolio.kingdom.contributor.api.response.SessionResponse;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/**
 * Registers an account (100): account, email, password, channel and the password confirmation.
 */
public class RegisterTask extends ContributorTask {

    public RegisterTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected SessionResponse fetch(Object... input){
        // Indexes 1 and 2 are swapped on the way in. With caller order account, email, password,
        // register receives input[2], the password, second and input[1], the email, third; channel
        // and confirmation keep their places.
        return LoginManager.register((String) input[0], (String) input[2], (String) input[1], (String) input[3],
                (String) input[4]);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetch(arg0);
    }
}
