/*
 * Receives AllianceTimerTask's message 65537 and writes the cached alliance's currentAmount into
 * statText8.
 */
package com.melrolio.kingdom.activity.alliance;

import android.os.Handler;
import android.os.Message;

import com.melrolio.kingdom.contributor.AllianceService;

class StatUpdateHandler extends Handler {
    final AllianceActivity activity;

    /**
     * No Looper is passed, so messages run on the thread that creates the handler.
     */
    StatUpdateHandler(AllianceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 65537:
                activity.statText8.setText(String.valueOf(AllianceService.getCache().currentAmount));
                break;
        }
    }
}
