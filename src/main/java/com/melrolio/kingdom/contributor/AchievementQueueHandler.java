/*
 * Parses a reply of string tokens into a ReportResult: first a score, then a count followed by
 * that many name and status pairs. The two ResponseHandler methods cast the generic Response to
 * ReportResult and hand off to the typed fillResult and describeResult. The iterator must yield
 * String tokens in exactly this order.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.api.result.ReportResult;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.model.AchievementQueueInfo;
import com.melrolio.kingdom.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class AchievementQueueHandler implements ResponseHandler {

        public void fillResult(Iterator it, ReportResult response, Object... parameters) {
            if(it.hasNext()) {
                // The old queue is cleared only when a score token is present. If a count token
                // follows, the new list replaces the queue below; if not, the queue stays empty.
                response.getQueue().clear();
                String token = (String)it.next();
                // Integer.valueOf throws NumberFormatException on a non-numeric token, so the
                // score must be a plain integer.
                int scoreLength = Integer.valueOf(token);
                response.setScore(scoreLength);
                KingdomLog.info("AchievementQueue score is--->"+scoreLength);
            }

            if(it.hasNext()) {
                String token = (String)it.next();
                int queueLength = Integer.valueOf(token);
                KingdomLog.info("AchievementQueue count is--->"+queueLength);
                List<AchievementQueueInfo> queue = new ArrayList<AchievementQueueInfo>();
                // Each entry consumes two tokens, so a count of 3 reads six tokens after the
                // count. A count of zero or less gives an empty list, and the reply must hold
                // every pair, since next is called without hasNext.
                for(int i = 0; i < queueLength; i++) {
                    AchievementQueueInfo infoAchievementQueue = new AchievementQueueInfo();
                    infoAchievementQueue.setName((String) it.next());
                    String status = (String) it.next();
                    // Status goes through StringUtils.parseInt with 0 as its fallback, unlike the
                    // score and count, which use Integer.valueOf.
                    infoAchievementQueue.setStatus(StringUtils.parseInt(status, 0));
                    queue.add(infoAchievementQueue);
                }
                response.setQueue(queue);
            }
        }

        @Override
        public void fillData(Iterator it, Response response, Object... parameters) {
            fillResult(it, (ReportResult) response, parameters);
        }

        public void describeResult(Iterator it, ReportResult response, Object... parameters) {
            // The message depends only on response.code; the iterator and parameters are not read.
            response.message = RequestHelper.buildErrorMessage(response.code);
        }

        @Override
        public void describeError(Iterator it, Response response, Object... parameters) {
            describeResult(it, (ReportResult) response, parameters);
        }

    }
