/*
 * Loads every task in the background without arguments and hands the TaskListResponse to the
 * listener via ContributorTask.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.TaskLoader;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.contributor.net.response.TaskListResponse;

public class LoadAllTasksTask extends ContributorTask {

    public LoadAllTasksTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected TaskListResponse fetch(Void... input){
        return TaskLoader.loadAllTasks();
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        // Must receive a Void[]; its elements are ignored by fetch.
        return fetch((Void[])arg0);
    }
}
