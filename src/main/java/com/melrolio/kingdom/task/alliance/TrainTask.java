/*
 * Starts alliance troop training on the background call, giving the troop type and count to
 * AllianceService.trainTroops and returning its reply.
 */
package com.melrolio.kingdom.task.alliance;

import com.melrolio.kingdom.contributor.AllianceService;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/**
 * Trains alliance troops: troop type 1 to 4 and the count (263).
 */
public class TrainTask extends ContributorTask {

    public TrainTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        // Neither value is checked here; a type outside 1 to 4, or any count, reaches the service
        // as given.
        return AllianceService.trainTroops((Integer) arg0[0], (Integer) arg0[1]);
    }
}
