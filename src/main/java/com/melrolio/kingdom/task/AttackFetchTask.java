/*
 * Runs an attack lookup on a worker thread and hands the resulting AttackResult to the listener
 * through ContributorTask's delivery path.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.AttackService;
import com.melrolio.kingdom.contributor.api.result.AttackResult;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;

public class AttackFetchTask extends ContributorTask {

    public AttackFetchTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected AttackResult fetch(Object... input){
        // Arguments must come in this order: a String, then two Integers; any other type throws
        // ClassCastException before the request runs.
        return AttackService.fetchAttack((String) input[0], (Integer) input[1], (Integer) input[2]);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetch(arg0);
    }
}
