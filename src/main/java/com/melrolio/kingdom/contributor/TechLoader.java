/*
 * Rebuilds TechManager's static tech list from a reply, then copies build-task progress onto the
 * new items.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.activity.building.tech.TechItem;
import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

class TechLoader implements ResponseHandler {

    @Override
    public synchronized void fillData(Iterator<String> res, Response response, Object... data) {
        TechManager.techs.clear();
        // Five tokens per tech follow the count: name, level, required capital level, cost as a
        // long, and description.
        int count = Integer.valueOf(res.next());
        for (int i=0; i<count; i++) {
            String name = res.next();
            int level = Integer.valueOf(res.next());
            int capitalLevelNeeded = Integer.valueOf(res.next());
            long cost =  Long.valueOf(res.next());
            String description = res.next();
            
            TechItem tech = new TechItem(name, level, description, capitalLevelNeeded, cost);
            TechManager.techs.add(tech);
        }
        // ready must be set first, because applyTechLevels does nothing while it is false.
        TechManager.ready = true;
        TechManager.applyTechLevels();
        
    }

    @Override
    public void describeError(Iterator<String> res, Response response, Object... data) {
        response.message = RequestHelper.buildErrorMessage(response.code);
    }

}
