/*
 * Loads one page of market goods on the background call, passing the type and the page to
 * TreasureHelper.fetchTreasureRange and returning its Response.
 */
package com.melrolio.kingdom.task.market;

import com.melrolio.kingdom.contributor.TreasureHelper;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/**
 * One page of market goods of one type (request 986); expects Integer type, Integer page.
 */
public class MarketListTask extends ContributorTask {

    public MarketListTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected Response fetch(Object... input) {
        // Both values must be Integers, unlike the Long market index that the cancel and buy tasks
        // take. A Long here throws ClassCastException.
        return TreasureHelper.fetchTreasureRange((Integer) input[0], (Integer) input[1]);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetch(arg0);
    }
}
