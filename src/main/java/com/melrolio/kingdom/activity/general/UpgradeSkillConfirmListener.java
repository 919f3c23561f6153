/*
 * Confirm handler for the upgrade message dialog; it shows the progress indicator and starts a
 * BuildingsTask with request id 80, which UpgradeSkillCallback answers by calling onLoadDone.
 */
package com.melrolio.kingdom.activity.general;

import android.view.View;

import com.melrolio.kingdom.task.BuildingsTask;

class UpgradeSkillConfirmListener implements View.OnClickListener {

    final UpgradeSkillCallback callback;

    UpgradeSkillConfirmListener(UpgradeSkillCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.activity.getProgressIndicator().show();
        new BuildingsTask(callback.activity.responseHandler,
                80).execute(new Void[0]);
    }
}
