/*
 * Sends request replies to TrainActivity: for task id 18, the training request, it shows the reply
 * message in a dialog that uses the activity's confirmListener, and it ignores any other task id.
 */
package com.melrolio.kingdom.activity.building.train;

import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

class TrainTaskCallback extends RequestCallback {
    final TrainActivity activity;
    
    TrainTaskCallback(TrainActivity activity, MessageDialogHost dialogHost, ProgressHost progressHost) {
        super(dialogHost, progressHost);
        this.activity = activity;
    }

    @Override
    public void onResponse(int taskId, Response rsp) {
        switch (taskId) {
        case 18:
            activity.showMessageDialog(rsp.message, activity.confirmListener);
            break;
        }
    }
}
