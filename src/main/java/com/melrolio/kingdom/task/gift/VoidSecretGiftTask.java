package com.melrolio.kingdom.task.gift;

import com.melrolio.kingdom.contributor.ContributorService;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/**
 * Asks whether a secret gift waits (245); the reply sets the client settings' gift status.
 */
public class VoidSecretGiftTask extends ContributorTask {

    public VoidSecretGiftTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected Response fetch(Object... input){
        return ContributorService.fetchCityStatus();
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetch(arg0);
    }
}
