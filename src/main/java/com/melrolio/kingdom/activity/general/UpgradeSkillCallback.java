/*
 * Handles responses for the upgrade-skill screen in two steps. Response 131 shows the server
 * message with a confirm listener; that listener starts a BuildingsTask, whose response 80 then
 * calls onLoadDone on the activity.
 */
package com.melrolio.kingdom.activity.general;

import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.views.MessageDialogHost;
import com.melrolio.kingdom.views.ProgressHost;

class UpgradeSkillCallback extends RequestCallback {

    final UpgradeSkillActivity activity;

    UpgradeSkillCallback(UpgradeSkillActivity activity, MessageDialogHost dialogHost,
                         ProgressHost progressIndicator) {
        super(dialogHost, progressIndicator);

        this.activity = activity;
    }

    @Override
    public void onResponse(int requestId, Response response) {
        // Any other request id falls through with no action.
        switch (requestId) {
            case 80:
                activity.onLoadDone();
                break;
            case 131:
                activity.showMessageDialog(response.message,
                        new UpgradeSkillConfirmListener(this));
                break;
        }
    }
}
