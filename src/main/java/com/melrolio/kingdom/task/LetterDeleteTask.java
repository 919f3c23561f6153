/*
 * Wraps a single LetterService call: doInBackground casts its arguments to Integer[], and fetch
 * passes the first element to deleteLetter and returns its Response.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.LetterService;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.contributor.net.response.Response;

public class LetterDeleteTask extends ContributorTask {

    public LetterDeleteTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected Response fetch(Integer... input){
        return LetterService.deleteLetter(input[0]);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        // Needs an actual Integer[]: an Object[] holding Integers throws ClassCastException, and
        // an empty array fails in fetch.
        return fetch((Integer[])arg0);
    }
}
