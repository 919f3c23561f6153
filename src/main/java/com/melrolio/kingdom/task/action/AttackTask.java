/*
 * Sends an attack on the background call. The target's x and y go to
 * KingdomRequests.fetchAttackRequest, and whatever it returns becomes the task's result.
 */
package com.melrolio.kingdom.task.action;

import com.melrolio.kingdom.contributor.KingdomRequests;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

public class AttackTask extends ContributorTask {

    public AttackTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    /**
     * Takes the target x and y.
     */
    protected Object fetch(Object... input){
        // Both coordinates must be boxed Integers. Any arguments after the second are ignored.
        return KingdomRequests.fetchAttackRequest((Integer) input[0], (Integer) input[1]);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetch(arg0);
    }
}
