/*
 * Dismiss handler for the enhance result dialog. When the reply code is 0 it rebuilds the
 * activity's treasureId from the same base id with the enhance level raised by one, then calls
 * onLoadDone. Any other code leaves the id untouched.
 */
package com.melrolio.kingdom.activity.treasure;

import android.view.View;

import com.melrolio.kingdom.contributor.TreasureHelper;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.log.KingdomLog;

class EnhanceClickListener implements View.OnClickListener {

    final TreasureEnhanceResponseHandler handler;
    private final Response result;

    EnhanceClickListener(TreasureEnhanceResponseHandler handler,final Response result) {
        this.handler = handler;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        if(this.result.code == 0){
            // Example: a treasure at enhance level 3 becomes the combined key of its base id and
            // level 4. The new id is stored before onLoadDone runs, so that call sees it.
            handler.activity.treasureId = TreasureHelper.combineKey(TreasureHelper.getBaseId(
                    handler.activity.treasureId),
                    TreasureHelper.getEnhanceLevelPart(handler.activity.treasureId)+1);
            KingdomLog.error("new mTreasureID:"+handler.activity.treasureId);
            handler.activity.onLoadDone();
        }
    }
}
