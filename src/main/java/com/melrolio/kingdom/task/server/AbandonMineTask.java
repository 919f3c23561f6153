package com.melrolio.kingdom.task.server;

import com.melrolio.kingdom.contributor.AllianceService;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/**
 * Recalls the alliance's troops from its mine (270); the arguments are ignored.
 */
public class AbandonMineTask extends ContributorTask {

    public AbandonMineTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return AllianceService.recallFromMine();
    }
}
