/*
 * Asks for a sell price on a worker thread from two Integers and a Double, passing the Response to
 * the listener via ContributorTask.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.TreasureHelper;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.contributor.net.response.Response;

public class SellPriceTask extends ContributorTask {

    public SellPriceTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected Response fetch(Object... input){
        // The third value must be a boxed Double: 5.0 works, while an Integer 5 throws
        // ClassCastException.
        return TreasureHelper.fetchSellPrice((Integer) input[0], (Integer) input[1], (Double) input[2]);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetch(arg0);
    }
}
