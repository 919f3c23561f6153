/*
 * Background task that passes four point values to BuildingService.assignPoints and returns that
 * call's result from doInBackground.
 */
package com.melrolio.kingdom.activity.general;

import com.melrolio.kingdom.contributor.BuildingService;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/**
 * Sends the points spent on defense, attack, strategy and logistics (273).
 */
public class AssignPointsTask extends ContributorTask {

    public AssignPointsTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        // execute must get four Integer arguments: fewer throw ArrayIndexOutOfBoundsException,
        // another type throws ClassCastException, and a null throws NullPointerException on
        // unboxing.
        return BuildingService.assignPoints((Integer) arg0[0], (Integer) arg0[1], (Integer) arg0[2], (Integer) arg0[3]);
    }
}
