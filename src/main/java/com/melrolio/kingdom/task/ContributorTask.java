/*
 * Base for these background calls: a subclass does its work in doInBackground on a worker thread,
 * and onPostExecute on the main thread forwards the result with the slot to the listener.
 */
package com.melrolio.kingdom.task;

import android.os.AsyncTask;

import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.contributor.net.response.Response;

public abstract class ContributorTask extends AsyncTask {

    private ResultListener listener;
    /**
     * Returned unchanged with the result, so a listener serving several tasks can tell them apart.
     */
    private int slot;


    public ContributorTask(ResultListener listener, int slot){
        this.listener = listener;
        this.slot = slot;
    }

    protected void deliverResult(Response result){
        if (listener!=null)
            listener.onResult(result,slot);
    }

    @Override
    protected void onPostExecute(Object result) {
        // Casts to Response, so doInBackground must return a Response or null.
        deliverResult((Response)result);
    }
}
