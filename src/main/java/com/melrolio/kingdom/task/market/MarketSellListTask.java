/*
 * Loads the goods the player can sell, with their price ranges, on the background call through
 * TreasureHelper.fetchStatus, and returns that Response.
 */
package com.melrolio.kingdom.task.market;

import com.melrolio.kingdom.contributor.TreasureHelper;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/**
 * The goods the player can sell with their price ranges (request 990).
 */
public class MarketSellListTask extends ContributorTask {

    public MarketSellListTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    /**
     * No input is read, so the task may be executed with any arguments or with none.
     */
    protected Response fetch(Object... input) {
        return TreasureHelper.fetchStatus();
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetch(arg0);
    }
}
