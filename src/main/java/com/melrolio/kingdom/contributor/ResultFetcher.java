/*
 * Posts request 283 with the current username and parses the reply into a new ReportResult through
 * an AchievementQueueHandler.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.api.result.ReportResult;

import java.util.Iterator;

public class ResultFetcher {

    private static ResponseHandler handler = new AchievementQueueHandler();

    public static ReportResult fetchResult() {
        String body = RequestHelper.buildRequestBody(283, LoginManager.getUsername());
        Iterator it = RequestHelper.postToServer(body);
        ReportResult r = new ReportResult();
        RequestHelper.parseResponse(r, it, handler);
        return r;
    }

}
