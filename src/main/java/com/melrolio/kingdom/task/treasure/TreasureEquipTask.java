package com.melrolio.kingdom.task.treasure;

import com.melrolio.kingdom.contributor.TreasureHelper;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/**
 * Wears (flag 1) or takes off (flag 0) a treasure (277): flag, treasure id, slot.
 */
public class TreasureEquipTask extends ContributorTask {

    public TreasureEquipTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return TreasureHelper.equipTreasure((Integer) arg0[0], (Integer) arg0[1], (Integer) arg0[2]);
    }
}
