/*
 * Uses one treasure on the background call, passing the first two arguments, the treasure id and
 * the count, to TreasureHelper.useTreasure and returning its reply.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.TreasureHelper;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;

/**
 * Uses a number of one treasure (279): id, count.
 */
public class TreasureCountTask extends ContributorTask {

    public TreasureCountTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        // Both values must be boxed Integers, and a call with one argument throws
        // ArrayIndexOutOfBoundsException.
        return TreasureHelper.useTreasure((Integer) arg0[0], (Integer) arg0[1]);
    }
}
