package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.ContributorService;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;

/**
 * Has the game server verify and credit a market purchase (request 286); arguments: product id,
 * developer payload, signature (null when a stored purchase is sent again).
 */
public class GooglePurchaseTask extends ContributorTask {

    public GooglePurchaseTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return ContributorService.verifyPurchase((String) arg0[0], (String) arg0[1], (String) arg0[2]);
    }
}
