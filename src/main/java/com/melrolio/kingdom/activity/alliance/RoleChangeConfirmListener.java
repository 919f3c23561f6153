/*
 * After a role change is confirmed, shows progress and refetches members with MembersTask id 41,
 * the id RankingListCallback handles by refilling the adapter.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

import com.melrolio.kingdom.task.request.MembersTask;

class RoleChangeConfirmListener implements View.OnClickListener {

    final RoleChangeCallback callback;

    RoleChangeConfirmListener(RoleChangeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.getProgressIndicator().show();
        new MembersTask(callback.activity.callback, 41).execute();
    }

}
