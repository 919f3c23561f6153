package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.activity.building.tech.TechItem;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.model.BuildTask;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds the tech list TechLoader fills. ready turns true after the first parse and is never reset.
 */
public class TechManager {
    static boolean ready = false;
    static final ArrayList techs = new ArrayList();

    private static ResponseHandler loader = new TechLoader();

    public static ArrayList getTechs() {
        return techs;
    }
    
    public static boolean isReady() {
    	return ready;
    }
    
    public static Response loadTechs() {
        Iterator<String> res = RequestHelper.postToServer(RequestHelper.buildRequestBody(229,
                LoginManager.getUsername()));
        Response response = new Response();
        RequestHelper.parseResponse(response, res, loader);
        return response;
    }
    
    /**
     * Copies progress from build tasks of type 63 onto techs, using BuildTask.position as the
     * position in the list. Does nothing until the list is loaded. An index past the list end
     * throws.
     */
    public static void applyTechLevels() {
        ArrayList<BuildTask> tasks = GameState.getCity().getTasksByType(63);
        if (tasks == null || getTechs() == null || !ready)
            return;

        for (BuildTask bt : tasks) {
            TechItem tech = (TechItem)TechManager.getTechs().get(bt.position);
            if (tech != null) {
                tech.setProgressTime(bt.finishTime);
                tech.setAvailable(true);
                tech.setTaskId(bt.taskId);
            }
        }
    }
}
