/*
 * Runs a ContributorService login call on a worker thread from a SharedPreferences object and an
 * f, delivering the Response to the listener through ContributorTask.
 */
package com.melrolio.kingdom.task;

import android.content.SharedPreferences;

import com.b.a.f;
import com.melrolio.kingdom.contributor.ContributorService;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.contributor.net.response.Response;

public class PreferencesLoginTask extends ContributorTask {

    public PreferencesLoginTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected Response fetch(Object... input) {
        // Element 0 must be a SharedPreferences and element 1 an f; other types throw
        // ClassCastException.
        return ContributorService.loadFacebookLogin((SharedPreferences) input[0], (f) input[1]);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetch(arg0);
    }
}
