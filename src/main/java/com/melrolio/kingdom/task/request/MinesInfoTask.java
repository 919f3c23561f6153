package com.melrolio.kingdom.task.request;

import com.melrolio.kingdom.contributor.AllianceService;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/**
 * Loads the alliance mines into the cache (265); the arguments are ignored.
 */
public class MinesInfoTask extends ContributorTask {

    public MinesInfoTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return AllianceService.loadMines();
    }
}
