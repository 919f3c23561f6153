/*
 * Parses a task-list reply into KingdomTaskItem objects on a TaskListResponse. The overrides only
 * cast and delegate, so the response passed in must be a TaskListResponse or the cast throws. Each
 * task is six header tokens followed by thirteen reward tokens.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.net.response.TaskListResponse;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.model.KingdomTaskItem;

import java.util.Iterator;

class TaskListLoader implements ResponseHandler {

    @Override
    public void fillData(Iterator<String> res, Response response, Object... data) {
        load(res, (TaskListResponse)response, data);
    }

    /**
     * An empty reply leaves the existing tasks untouched; otherwise the list is cleared before it
     * is refilled.
     */
    public void load(Iterator<String> res, TaskListResponse response, Object... data) {
        if (res.hasNext()) {
            response.tasks.clear();
            // The first token is the task count, and each task after it reads 6 or 19 tokens.
            int count = Integer.valueOf(res.next());
            for (int i=0; i<count; i++) {
                int id = Integer.valueOf(res.next());
                int cat = Integer.valueOf(res.next());
                int state = Integer.valueOf(res.next());
                String title = res.next();
                String summary = res.next();
                String description = res.next();
                
                KingdomLog.info("task desc is--->" + description);
                
                // A task is added only when reward tokens follow its header. If they are missing
                // for any task but the last, reading the next header throws.
                if (res.hasNext()) {
                    int gold = Integer.valueOf(res.next());
                    int copper = Integer.valueOf(res.next());
                    int meat = Integer.valueOf(res.next());
                    int grain = Integer.valueOf(res.next());
                    int oil = Integer.valueOf(res.next());
                    int medal = Integer.valueOf(res.next());
                    int horse = Integer.valueOf(res.next());
                    int infantry = Integer.valueOf(res.next());
                    int bow = Integer.valueOf(res.next());
                    int siege = Integer.valueOf(res.next());
                    int elephant = Integer.valueOf(res.next());
                    int junk = Integer.valueOf(res.next());
                    int experience = Integer.valueOf(res.next());
                    
                    // The constructor takes the troop rewards in the order infantry, horse, bow,
                    // elephant, siege, which differs from the order they are read.
                    KingdomTaskItem task = new KingdomTaskItem(id, cat, state, title, summary, description,
                            gold, copper, meat, grain, oil, medal, infantry, horse, bow, elephant, siege, junk, experience);
                    response.tasks.add(task);
                }
            }
        }
    }

    @Override
    public void describeError(Iterator<String> res, Response response, Object... data) {
        onError(res, (TaskListResponse)response, data);
    }

    public void onError(Iterator<String> res, TaskListResponse response, Object... data) {
        // The message depends only on response.code.
        response.message = RequestHelper.buildErrorMessage(response.code);
    }

}
