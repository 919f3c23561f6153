package com.melrolio.kingdom.task.request;

import com.melrolio.kingdom.contributor.AllianceService;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/**
 * Gives a member (by name or id) a new role, or -1 to leave the alliance (217).
 */
public class RequestTask extends ContributorTask {

    public RequestTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return AllianceService.setMemberRole(String.valueOf(arg0[0]), (Integer) arg0[1]);
    }
}
