/*
 * Sends one attack action in the background, logging its parameters first, and delivers the
 * AttackResult to the listener through ContributorTask.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.AttackService;
import com.melrolio.kingdom.contributor.api.result.AttackResult;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.log.KingdomLog;

public class FightReportTask extends ContributorTask {

    public FightReportTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected AttackResult fetch(Object... input){
        // Only the first six values are logged; the seventh is passed to sendAttack but left out
        // of the log. Because the casts run here, a wrong type fails before anything is sent.
        KingdomLog.info(String.format("fightId:%1$s,attackType:%2$d,round:%3$d,troopType:%4$d,direction:%5$d,target:%6$d",(String) input[0],(Integer) input[1],(Integer) input[2],(Integer) input[3],(Integer) input[4],(Integer) input[5]));
        return AttackService.sendAttack((String) input[0], (Integer) input[1], (Integer) input[2], (Integer) input[3], (Integer) input[4], (Integer) input[5], (Integer) input[6]);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetch(arg0);
    }
}
