package com.melrolio.kingdom.task.alliance;

import com.melrolio.kingdom.contributor.AllianceService;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/**
 * Loads the player's alliance into the cache (257); the arguments are ignored.
 */
public class MilitaryStatusTask extends ContributorTask {

    public MilitaryStatusTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return AllianceService.loadAllianceInfo();
    }
}
