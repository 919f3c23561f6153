/*
 * Routes replies to tech requests back to TechCenterActivity by task id. Id 37, a tech list load,
 * reloads the list. Id 38, a detail request, shows the reply message in a dialog whose click
 * listener triggers a refresh. Other ids are ignored.
 */
package com.melrolio.kingdom.activity.building.tech;

import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

/**
 * Tech Center Callback
 */
class TechCenterCallback extends RequestCallback {
    final TechCenterActivity activity;

    TechCenterCallback(TechCenterActivity activity, MessageDialogHost dialogHost, ProgressHost progressHost) {
        super(dialogHost, progressHost);
        this.activity = activity;
    }

    @Override
    public void onResponse(int taskId, Response rsp) {
        switch (taskId) {
        case 37:
            activity.reloadTechs();
            break;
        case 38:
            activity.showMessageDialog(rsp.message, new TechAlertClickListener(this));
            break;
        }
    }
}
