package com.melrolio.kingdom.task.market;

import com.melrolio.kingdom.contributor.TreasureHelper;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/**
 * Buys market goods (request 991); expects the Long market index and, for the alliance market, a
 * second Long 1.
 */
public class MarketBuyTask extends ContributorTask {

    public MarketBuyTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected Response fetch(Object... input) {
        return TreasureHelper.buyGoods((Long) input[0], input.length > 1 ? (Long) input[1] : 0L);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetch(arg0);
    }
}
