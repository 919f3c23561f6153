/*
 * Buys VIP time off the main thread from one Integer argument and delivers the Response to the
 * listener via ContributorTask.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.ContributorService;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.contributor.net.response.Response;

public class BuyVipTimeTask extends ContributorTask {

    public BuyVipTimeTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected Response fetch(Integer... input){
        return ContributorService.buyVipTime(input[0]);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        // Requires an Integer[] with at least one element; any extra elements are ignored.
        return fetch((Integer[])arg0);
    }
}
