package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.ContributorService;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;

/** Loads the shop's products (request 284); takes no arguments. */
public class VoidDgTask extends ContributorTask {

    public VoidDgTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return ContributorService.fetchProductList();
    }
}
