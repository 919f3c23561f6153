package com.melrolio.kingdom.activity.alliance;

import android.os.Handler;
import android.os.Message;

import com.melrolio.kingdom.task.alliance.BarracksDataTask;

/**
 * Told (81) when the local troop table is ready; the barracks then loads its training tasks.
 */
class MilitarySyncHandler extends Handler {
    final AllianceMilitaryActivity activity;

    MilitarySyncHandler(AllianceMilitaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 81) {
            activity.getProgressIndicator().show();
            new BarracksDataTask(activity.resultListener, 272).execute();
        }
        super.handleMessage(msg);
    }
}
