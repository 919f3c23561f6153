package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.ContributorService;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.contributor.net.response.Response;

public class ProductionBoostTask extends ContributorTask {

    public ProductionBoostTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected Response fetch(Integer... input){
        return ContributorService.boostProduction(input[0], input[1]);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        // Needs an actual Integer[] of at least two elements, passed to boostProduction in order;
        // an Object[] fails this cast.
        return fetch((Integer[])arg0);
    }
}
