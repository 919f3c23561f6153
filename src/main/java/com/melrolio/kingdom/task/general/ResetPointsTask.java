/*
 * Resets the general's points on the background call by handing the mode argument to
 * BuildingService.resetPoints and returning its reply.
 */
package com.melrolio.kingdom.task.general;

import com.melrolio.kingdom.contributor.BuildingService;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/**
 * Resets the general's points (274): 2 the four stats, 1 the five skills.
 */
public class ResetPointsTask extends ContributorTask {

    public ResetPointsTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        // The value is not checked here, so anything other than 1 or 2 goes through unchanged.
        return BuildingService.resetPoints((Integer) arg0[0]);
    }
}
