package com.melrolio.kingdom.task.alliance;

import com.melrolio.kingdom.contributor.AllianceService;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/**
 * Speeds up an alliance training task: its id and the pay level 1 to 5 (269).
 */
public class SpeedUpTask extends ContributorTask {

    public SpeedUpTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return AllianceService.speedUpTraining(String.valueOf(arg0[0]), (Integer) arg0[1]);
    }
}
