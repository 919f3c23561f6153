/*
 * Loads the tasks for one Integer argument in the background and hands the TaskListResponse to the
 * listener via ContributorTask.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.TaskLoader;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.contributor.net.response.TaskListResponse;

public class TaskListQueryTask extends ContributorTask {

    public TaskListQueryTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected TaskListResponse fetch(Integer... input){
        return TaskLoader.loadTasksFor(input[0]);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        // Needs an Integer[] with at least one element.
        return fetch((Integer[])arg0);
    }
}
