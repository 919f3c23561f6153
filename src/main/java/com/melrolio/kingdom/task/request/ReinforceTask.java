package com.melrolio.kingdom.task.request;

import com.melrolio.kingdom.contributor.AllianceService;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/**
 * Reinforces the alliance's mine (0) or a member from it (1): then infantry, cavalry, archers, catapults (267).
 */
public class ReinforceTask extends ContributorTask {

    public ReinforceTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return AllianceService.reinforceMine((Integer) arg0[0], (Integer) arg0[1], (Integer) arg0[2],
                (Integer) arg0[3], (Integer) arg0[4]);
    }
}
