/*
 * Fetches the item list in the background with no arguments and delivers the ItemListResponse
 * through ContributorTask's listener callback.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.DefenseService;
import com.melrolio.kingdom.contributor.remote.model.ItemListResponse;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;

public class ItemListTask extends ContributorTask {

    public ItemListTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected ItemListResponse fetch(Void... input){
        return DefenseService.fetchItemList();
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        // The array must be a Void[]; nothing in it is read.
        return fetch((Void[])arg0);
    }
}
