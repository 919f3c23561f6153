package com.melrolio.kingdom.network.tasks;

import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.request.JoinAllianceTask;

/**
 * Asks to join the alliance of a list row (216), as JoinAllianceTask does by name.
 */
public class ViewAllianceTask extends JoinAllianceTask {

    public ViewAllianceTask(ResultListener listener, int slot) {
        super(listener, slot);
    }
}
