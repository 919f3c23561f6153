package com.melrolio.kingdom.task.market;

import com.melrolio.kingdom.contributor.TreasureHelper;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/**
 * Takes one of the player's listings off the market (request 988); expects the Long market index.
 */
public class CancelGoodsTask extends ContributorTask {

    public CancelGoodsTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected Response fetch(Object... input) {
        return TreasureHelper.fetchPlayerCount((Long) input[0]);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetch(arg0);
    }
}
