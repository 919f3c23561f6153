/*
 * Asks to join an alliance on the background call by passing its name to
 * AllianceService.joinAlliance and returning the reply.
 */
package com.melrolio.kingdom.task.request;

import com.melrolio.kingdom.contributor.AllianceService;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/**
 * Asks to join the alliance of the given name (216).
 */
public class JoinAllianceTask extends ContributorTask {

    public JoinAllianceTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        // String.valueOf accepts any object, so a non-String name is sent as its text, and a null
        // argument is sent as "null".
        return AllianceService.joinAlliance(String.valueOf(arg0[0]));
    }
}
