/*
 * Posts task requests to the server and parses the replies into response objects. The two list
 * calls send the username, player level and rank (request 940 adds a type) and share
 * TaskListLoader. loadPlainList sends only the username and keeps just the reply's message.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.net.response.TaskListResponse;

import java.util.Iterator;

/**
 * Static requests for task lists and for the list screen's refresh.
 */
public class TaskLoader {

    /**
     * TaskListLoader holds no fields, so one instance serves every call.
     */
    private static ResponseHandler taskLoader = new TaskListLoader();
    private static ResponseHandler noOpLoader = new NoOpLoader();
    
    public static TaskListResponse loadAllTasks() {
        Iterator<String> res = RequestHelper.postToServer(RequestHelper.buildRequestBody(941,
                LoginManager.getUsername(), GameState.getPlayer().level, GameState.getPlayer().rank));
        TaskListResponse response = new TaskListResponse();
        // A TaskListResponse is required because TaskListLoader casts the response to that type.
        RequestHelper.parseResponse(response, res, taskLoader);
        return response;
    }
    
    public static TaskListResponse loadTasksFor(int type) {
        Iterator<String> res = RequestHelper.postToServer(RequestHelper.buildRequestBody(940,
                LoginManager.getUsername(), type, GameState.getPlayer().level, GameState.getPlayer().rank));
        TaskListResponse response = new TaskListResponse();
        RequestHelper.parseResponse(response, res, taskLoader);
        
        // Only this per-type call replaces the message when the code is 0; loadAllTasks does not.
        if(response.code == 0) {
        	response.message = Kingdom.app.getString(R.string.warning_task_empty);
        }
        return response;
    }
    
    /**
     * Request 252, the list screen's refresh; NoOpLoader reads the message its reply carries.
     */
    public static Response loadPlainList() {
        Iterator<String> res = RequestHelper.postToServer(RequestHelper.buildRequestBody(252,
                LoginManager.getUsername()));
        Response response = new Response();
        RequestHelper.parseResponse(response, res, noOpLoader);
        return response;
    }
}
