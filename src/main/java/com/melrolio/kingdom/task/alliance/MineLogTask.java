/*
 * Loads one mine's log on the background call by passing the first argument to
 * AllianceService.loadMineLog and returning its reply.
 */
package com.melrolio.kingdom.task.alliance;

import com.melrolio.kingdom.contributor.AllianceService;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/**
 * Loads the log of a mine, numbered from 1 (272).
 */
public class MineLogTask extends ContributorTask {

    public MineLogTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        // The mine number is passed through unchanged, so the caller must already supply it
        // counting from 1.
        return AllianceService.loadMineLog((Integer) arg0[0]);
    }
}
