/*
 * Sends alliance troops to a mine on the background call, handing the mine number and the four
 * troop counts to AllianceService.dispatchToMine.
 */
package com.melrolio.kingdom.task.request;

import com.melrolio.kingdom.contributor.AllianceService;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/**
 * Sends alliance troops to a mine: the mine (from 1), infantry, cavalry, archers, catapults (259).
 */
public class MineDispatchTask extends ContributorTask {

    public MineDispatchTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        // All five values must be boxed Integers, in the order mine, infantry, cavalry, archers,
        // catapults. A call with fewer than five arguments throws ArrayIndexOutOfBoundsException.
        return AllianceService.dispatchToMine((Integer) arg0[0], (Integer) arg0[1], (Integer) arg0[2],
                (Integer) arg0[3], (Integer) arg0[4]);
    }
}
