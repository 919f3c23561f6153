package com.melrolio.kingdom.network.tasks;

import com.melrolio.kingdom.contributor.AllianceService;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/**
 * One page of the alliance log (213): the log type, then the page.
 */
public class LoadAllianceLogTask extends ContributorTask {

    public LoadAllianceLogTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return AllianceService.loadAllianceLog((Integer) arg0[0], (Integer) arg0[1]);
    }
}
