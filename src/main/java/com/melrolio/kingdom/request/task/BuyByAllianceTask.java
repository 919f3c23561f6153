package com.melrolio.kingdom.request.task;

import com.melrolio.kingdom.contributor.AllianceService;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/**
 * Buys resources (1001 to 1004) or gold (1005) with alliance coins: the kind and the amount (276).
 */
public class BuyByAllianceTask extends ContributorTask {

    public BuyByAllianceTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return AllianceService.buyWithCoins((Integer) arg0[0], (Integer) arg0[1]);
    }
}
