/*
 * Wraps one NewsCache call: doInBackground casts its arguments to Integer[], and fetch returns the
 * Response for the first element as the task's result.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.NewsCache;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.contributor.net.response.Response;

public class NewsPageTask extends ContributorTask {

    public NewsPageTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    /**
     * Only input[0] reaches fetchNews. Later elements are ignored, and a null element is passed on
     * as is.
     */
    protected Response fetch(Integer... input){
        return NewsCache.fetchNews(input[0]);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        // Needs an actual Integer[] with the page first.
        return fetch((Integer[])arg0);
    }
}
