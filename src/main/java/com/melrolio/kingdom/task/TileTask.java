/*
 * Fetches unit info from two Integer arguments in the background and hands the Response to the
 * listener via ContributorTask.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.BuildingService;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.contributor.net.response.Response;

public class TileTask extends ContributorTask {

    public TileTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected Response fetch(Integer... input){
        return BuildingService.fetchUnitInfo(input[0], input[1]);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        // Requires an Integer[] of at least two elements, used in order.
        return fetch((Integer[])arg0);
    }
}
