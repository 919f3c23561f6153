/*
 * Handles the task list responses. Both 66 (query for one task) and 67 (full load) dismiss the
 * progress indicator and replace the adapter's items. Response 66 also shows the server message
 * with a button that opens screen 37.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.net.response.TaskListResponse;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

class KingdomTaskResultCallback extends RequestCallback {

    final KingdomTaskListActivity activity;

    KingdomTaskResultCallback(KingdomTaskListActivity activity, MessageDialogHost dialogHost, ProgressHost progressIndicator) {
        super(dialogHost, progressIndicator);
        this.activity = activity;
    }

    @Override
    public void onResponse(int requestId, Response response) {
        // The cast expects a TaskListResponse; in the shown code, refreshCallback is used only for
        // requests 66 and 67.
        handleTaskResponse(requestId, (TaskListResponse) response);
    }


    public void handleTaskResponse(final int requestId,
                                   final TaskListResponse response) {
        switch (requestId) {
            case 66:
                activity.getProgressIndicator().dismiss();
                // notifyDataSetChanged must follow setItems so the list view redraws with the new
                // tasks.
                activity.adapter.setItems(response.tasks);
                activity.adapter.notifyDataSetChanged();
                activity.showMessageDialog(response.message,
                        new KingdomTaskResultShopListener(this));
                break;
            case 67:
                activity.getProgressIndicator().dismiss();
                activity.adapter.setItems(response.tasks);
                activity.adapter.notifyDataSetChanged();
                break;
        }
    }
}
