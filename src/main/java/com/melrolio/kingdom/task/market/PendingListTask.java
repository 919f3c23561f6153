/*
 * Loads the player's own market listings on the background call through TreasureHelper.fetchRoster
 * and returns its Response.
 */
package com.melrolio.kingdom.task.market;

import com.melrolio.kingdom.contributor.TreasureHelper;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/**
 * The player's own listings (request 989), kept in TreasureHelper.getPending().
 */
public class PendingListTask extends ContributorTask {

    public PendingListTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected Response fetch(Object... input) {
        // No input is read, so the task may be executed with any arguments or with none.
        return TreasureHelper.fetchRoster();
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetch(arg0);
    }
}
