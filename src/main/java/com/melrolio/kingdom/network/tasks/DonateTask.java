/*
 * Wraps a single AllianceService call as a ContributorTask; its reply becomes the task's result.
 */
package com.melrolio.kingdom.network.tasks;

import com.melrolio.kingdom.contributor.AllianceService;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/**
 * Donates wood, stone, iron, food, gold and coupons to the alliance (264).
 */
public class DonateTask extends ContributorTask {

    public DonateTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        // Needs six non-null Integers in this order. Fewer throw ArrayIndexOutOfBoundsException, a
        // null fails on unboxing, and extra arguments are ignored.
        return AllianceService.donate((Integer) arg0[0], (Integer) arg0[1], (Integer) arg0[2],
                (Integer) arg0[3], (Integer) arg0[4], (Integer) arg0[5]);
    }
}
