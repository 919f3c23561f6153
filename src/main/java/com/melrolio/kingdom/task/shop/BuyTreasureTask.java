/*
 * Buys treasure with coins on the background call, passing the kind and the quantity to
 * TreasureHelper.buyTreasure and returning its reply.
 */
package com.melrolio.kingdom.task.shop;

import com.melrolio.kingdom.contributor.TreasureHelper;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/**
 * Buys a quantity of one kind with coins (282): kind, quantity.
 */
public class BuyTreasureTask extends ContributorTask {

    public BuyTreasureTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        // Both values must be boxed Integers, in the order kind, quantity, and they are passed
        // through unchecked.
        return TreasureHelper.buyTreasure((Integer) arg0[0], (Integer) arg0[1]);
    }
}
