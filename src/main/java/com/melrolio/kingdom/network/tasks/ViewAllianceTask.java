package com.melrolio.kingdom.network.tasks;

import com.melrolio.kingdom.contributor.ContributorApi3;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/**
 * Asks to join the alliance of a list row (216), by its id.
 */
public class ViewAllianceTask extends ContributorTask {

    public ViewAllianceTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return ContributorApi3.loadByName(String.valueOf(arg0[0]));
    }
}
