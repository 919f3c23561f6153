/*
 * Broadcast receiver that, on any intent, sets its row view's lastId to 1, so that row's next bind
 * calls hideItem with id 1.
 */
package com.melrolio.kingdom.activity.building.tech;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TechItemReceiver extends BroadcastReceiver {
    final TechListItemView owner;
    
    TechItemReceiver(TechListItemView view) {
        owner = view;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        owner.lastId = 1;
    }
}
