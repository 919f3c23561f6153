package com.melrolio.kingdom.task.alliance;

import com.melrolio.kingdom.contributor.AllianceService;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/**
 * Loads the alliance's training tasks into the cache (258); the arguments are ignored.
 */
public class BarracksDataTask extends ContributorTask {

    public BarracksDataTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return AllianceService.loadTrainingTasks();
    }
}
