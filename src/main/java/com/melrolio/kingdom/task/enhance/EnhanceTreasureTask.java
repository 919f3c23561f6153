package com.melrolio.kingdom.task.enhance;

import com.melrolio.kingdom.contributor.TreasureHelper;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/**
 * Enhances a treasure by one level (256); the argument is its id.
 */
public class EnhanceTreasureTask extends ContributorTask {

    public EnhanceTreasureTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return TreasureHelper.fetchTreasureInfo((Integer) arg0[0]);
    }
}
