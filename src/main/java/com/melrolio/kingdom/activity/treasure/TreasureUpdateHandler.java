/*
 * Message handler for TreasureActivity. Message 81 sets needsRefresh and calls onLoadDone. Every
 * message, matched or not, is then passed to Handler.handleMessage.
 */
package com.melrolio.kingdom.activity.treasure;

import android.os.Handler;
import android.os.Message;

class TreasureUpdateHandler extends Handler {

    final TreasureActivity activity;

    TreasureUpdateHandler(TreasureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 81:
            activity.needsRefresh = true;
            activity.onLoadDone();
            break;
        default:
            break;
        }
        super.handleMessage(msg);
    }
}
