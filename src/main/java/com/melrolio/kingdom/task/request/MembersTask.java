/*
 * Loads the alliance's members and applicants on the background call through
 * AllianceService.loadMembers and returns the reply.
 */
package com.melrolio.kingdom.task.request;

import com.melrolio.kingdom.contributor.AllianceService;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/**
 * Loads the alliance's members and applicants (233); the arguments are ignored.
 */
public class MembersTask extends ContributorTask {

    public MembersTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        // No argument is read, so the task can be executed with none.
        return AllianceService.loadMembers();
    }
}
