/*
 * Founds an alliance on the background call by passing the chosen name to
 * AllianceService.createAlliance and returning the reply.
 */
package com.melrolio.kingdom.task.request;

import com.melrolio.kingdom.contributor.AllianceService;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/**
 * Founds an alliance with the given name (215).
 */
public class CreateAllianceTask extends ContributorTask {

    public CreateAllianceTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        // The name must be a String; any other type throws ClassCastException.
        return AllianceService.createAlliance((String) arg0[0]);
    }
}
