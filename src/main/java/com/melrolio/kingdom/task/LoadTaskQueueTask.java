/*
 * Loads the task queue on a worker thread while GameState.isLoadingTaskInfo is raised, then
 * broadcasts the load-task-queue intent. A RuntimeException is logged and broadcasts the error
 * intent instead. Other throwables send the normal broadcast and are rethrown. The Response
 * reaches the listener through ContributorTask.
 */
package com.melrolio.kingdom.task;

import android.content.Intent;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.log.KingdomLog;

public class LoadTaskQueueTask extends ContributorTask {

    public LoadTaskQueueTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    /**
     * Runs on the worker thread. isLoadingTaskInfo is true only while loadTaskQueue runs, and every
     * exit path clears it.
     */
    protected Response fetch(Void... input) {
        Response response = null;
        GameState.isLoadingTaskInfo = true;
        try{
            // The only call that can fail; each catch below covers a failure here.
            response = GameState.loadTaskQueue();
        }
        catch(RuntimeException e){
            KingdomLog.error("catch exception:"+e);
            GameState.isLoadingTaskInfo = false;
            Intent intent = new Intent("com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_ERROR_INFO");
            if (response != null && !response.message.equals("")) {
                intent.putExtra("ON_ERROR", response.message);
            }
            Kingdom.app.getApplicationContext().sendBroadcast(intent);
            return response;
        }
        catch(Throwable e){
            GameState.isLoadingTaskInfo = false;
            Intent intent = new Intent("com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_TASK_QUEUE_INFO");
            Kingdom.app.getApplicationContext().sendBroadcast(intent);
            // Rethrown after the flag is cleared and the broadcast is sent, so receivers are still
            // notified.
            throw e;
        }
        // Reached only when loadTaskQueue returned normally.
        GameState.isLoadingTaskInfo = false;
        Intent intent = new Intent("com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_TASK_QUEUE_INFO");
        Kingdom.app.getApplicationContext().sendBroadcast(intent);
        return response;

    }

    @Override
    protected Object doInBackground(Object... arg0) {
        // Requires a Void[]; its contents are not used.
        return fetch((Void[]) arg0);
    }
}
