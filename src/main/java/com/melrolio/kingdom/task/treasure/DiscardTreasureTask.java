package com.melrolio.kingdom.task.treasure;

import com.melrolio.kingdom.contributor.TreasureHelper;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/**
 * Discards a treasure or opens a box (278); the argument is its id.
 */
public class DiscardTreasureTask extends ContributorTask {

    public DiscardTreasureTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return TreasureHelper.discardTreasure((Integer) arg0[0]);
    }
}
