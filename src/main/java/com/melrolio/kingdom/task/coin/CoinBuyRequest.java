package com.melrolio.kingdom.task.coin;

import com.melrolio.kingdom.contributor.ContributorService;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/** Buys coins with the account's prepaid credit (request 285); argument: the number of coins. */
public class CoinBuyRequest extends ContributorTask {

    public CoinBuyRequest(ResultListener listener, int slot) {
        super(listener, slot);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return ContributorService.buyCoins((Integer) arg0[0]);
    }
}
