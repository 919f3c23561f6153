/*
 * Sends the alliance's new introduction text on the background call to AllianceService.modifyIntro
 * and returns the reply.
 */
package com.melrolio.kingdom.task.request;

import com.melrolio.kingdom.contributor.AllianceService;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/**
 * Sends the alliance's new introduction (234).
 */
public class ModifyIntroTask extends ContributorTask {

    public ModifyIntroTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        // The text must be a String, and it is passed on unchanged.
        return AllianceService.modifyIntro((String) arg0[0]);
    }
}
