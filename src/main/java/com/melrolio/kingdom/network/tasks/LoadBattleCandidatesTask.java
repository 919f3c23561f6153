/*
 * Wraps a single no-argument AllianceService call as a ContributorTask and returns its reply as
 * the task's result.
 */
package com.melrolio.kingdom.network.tasks;

import com.melrolio.kingdom.contributor.AllianceService;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/**
 * Starts the alliance's quick battle (271); the arguments are ignored.
 */
public class LoadBattleCandidatesTask extends ContributorTask {

    public LoadBattleCandidatesTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        // arg0 is never read, so the task may be started with no arguments at all.
        return AllianceService.startQuickBattle();
    }
}
