/*
 * Listener of the cancel-result dialog: shows the progress indicator, marks the list as loading
 * and requests the pending listings again with request 129.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.view.View;

import com.melrolio.kingdom.task.market.PendingListTask;

class RelistClickListener implements View.OnClickListener {
    final MyListCallback callback;

    RelistClickListener(MyListCallback myListCallback) {
        this.callback = myListCallback;
    }

    @Override
    public void onClick(View v) {
        callback.list.getProgressIndicator().show();
        callback.list.loading = true;
        new PendingListTask(callback.list.requestCallback, 129).execute();
    }
}
