/*
 * Gives up an alliance mine on the background call by passing its number to
 * AllianceService.giveUpMine and returning the reply.
 */
package com.melrolio.kingdom.task.request;

import com.melrolio.kingdom.contributor.AllianceService;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/**
 * Gives up a mine, numbered from 1 (260).
 */
public class AbandonTask extends ContributorTask {

    public AbandonTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        // The number is not checked or shifted here, so it must already count from 1.
        return AllianceService.giveUpMine((Integer) arg0[0]);
    }
}
