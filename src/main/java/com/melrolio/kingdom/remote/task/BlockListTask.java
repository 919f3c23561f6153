/*
 * Wraps three FriendList calls in one ContributorTask type. The action chosen at construction
 * picks the call in fetch, and doInBackground returns that Response as the task's result.
 */
package com.melrolio.kingdom.remote.task;

import com.melrolio.kingdom.contributor.FriendList;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/** Loads the block list (815), or adds (816) or removes (818) the name in input[0]. */
public class BlockListTask extends ContributorTask {

    /**
     * Fixed for the task's life. A null action makes the switch throw NullPointerException.
     */
    private final BlockAction action;

    public BlockListTask(ResultListener listener, int slot, BlockAction action) {
        super(listener, slot);
        this.action = action;
    }

    /**
     * ADD and REMOVE read only input[0] as a String. GETLIST falls through to the default branch
     * and reads no input, so it may run with no arguments.
     */
    protected Response fetch(Object... input) {
        switch (action) {
            case ADD:
                return FriendList.addToBlacklist((String) input[0]);
            case REMOVE:
                return FriendList.removeFromBlacklist((String) input[0]);
            default:
                return FriendList.requestBlacklist();
        }
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetch(arg0);
    }
}
