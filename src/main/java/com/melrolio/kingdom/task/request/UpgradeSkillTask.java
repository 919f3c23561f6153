package com.melrolio.kingdom.task.request;

import com.melrolio.kingdom.contributor.BuildingService;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/**
 * Raises one of the general's five skills (275); the argument is its index.
 */
public class UpgradeSkillTask extends ContributorTask {

    public UpgradeSkillTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return BuildingService.upgradeSkill((Integer) arg0[0]);
    }
}
