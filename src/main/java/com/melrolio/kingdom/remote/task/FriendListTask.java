/*
 * Wraps three FriendList calls in one ContributorTask type. The action chosen at construction
 * selects the call in fetch, and doInBackground returns its Response as the task's result.
 */
package com.melrolio.kingdom.remote.task;

import com.melrolio.kingdom.contributor.FriendList;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/** Loads the friend list (812), or adds (811) or removes (813) the name in input[0]. */
public class FriendListTask extends ContributorTask {

    /**
     * Set once in the constructor. A null action makes the switch below throw
     * NullPointerException.
     */
    private final FriendAction action;

    public FriendListTask(ResultListener listener, int slot, FriendAction action) {
        super(listener, slot);
        this.action = action;
    }

    /**
     * ADD and REMOVE use only input[0], cast to String. GETLIST takes the default branch and
     * ignores input, so it can run with an empty argument list.
     */
    protected Response fetch(Object... input) {
        switch (action) {
            case ADD:
                return FriendList.addFriend((String) input[0]);
            case REMOVE:
                return FriendList.removeFriend((String) input[0]);
            default:
                return FriendList.requestFriendList();
        }
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetch(arg0);
    }
}
