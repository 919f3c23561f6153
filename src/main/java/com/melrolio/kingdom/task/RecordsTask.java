/*
 * Fetches letters for one Integer argument in the background and hands the Response to the
 * listener via ContributorTask.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.LetterService;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.contributor.net.response.Response;

public class RecordsTask extends ContributorTask {

    public RecordsTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected Response fetch(Integer... input){
        return LetterService.fetchLetters(input[0]);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        // Needs an Integer[] with at least one element.
        return fetch((Integer[])arg0);
    }
}
