/*
 * Upgrades the player's alliance on the background call through AllianceService.upgradeAlliance
 * and returns the reply.
 */
package com.melrolio.kingdom.task.request;

import com.melrolio.kingdom.contributor.AllianceService;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/**
 * Upgrades the player's alliance (262); the arguments are ignored.
 */
public class UpgradeTask extends ContributorTask {

    public UpgradeTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        // No argument is read, so the task can be executed with none.
        return AllianceService.upgradeAlliance();
    }
}
