/*
 * Publishes a feed entry in the background and hands the FeedPublishResult to the listener via
 * ContributorTask.
 */
package com.melrolio.kingdom.task;

import com.b.a.f;
import com.melrolio.kingdom.contributor.ContributorService;
import com.melrolio.kingdom.contributor.model.response.FeedPublishResult;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;

public class PublishFeedTask extends ContributorTask {

    public PublishFeedTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected FeedPublishResult fetch(Object... input){
        // Expects an f followed by four Strings, passed to publishFeed in that order.
        return ContributorService.publishFeed((f)input[0], (String)input[1],(String)input[2],(String)input[3],(String)input[4]);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetch(arg0);
    }
}
