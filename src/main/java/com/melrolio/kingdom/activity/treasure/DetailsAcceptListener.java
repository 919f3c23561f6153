/*
 * Button handler for the dialog shown after a discard reply (request 144). It marks the details
 * screen's result as RESULT_OK and finishes it.
 */
package com.melrolio.kingdom.activity.treasure;

import android.app.Activity;
import android.view.View;

class DetailsAcceptListener implements View.OnClickListener {
    final TreasureDetailsCallback handler;

    DetailsAcceptListener(TreasureDetailsCallback handler) {
        this.handler = handler;
    }
    
    @Override
    public void onClick(View v) {
        this.handler.activity.setResult(Activity.RESULT_OK);
        this.handler.activity.finish();
    }
}
