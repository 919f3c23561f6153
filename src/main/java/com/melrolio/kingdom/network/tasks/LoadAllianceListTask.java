package com.melrolio.kingdom.network.tasks;

import com.melrolio.kingdom.contributor.AllianceService;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/**
 * One page of the alliance list (235); the argument is the page.
 */
public class LoadAllianceListTask extends ContributorTask {

    public LoadAllianceListTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return AllianceService.loadAllianceList((Integer) arg0[0]);
    }
}
