/*
 * Dialog button handler that finishes the applicant list screen after
 * UnapprovedMembersErrorCallback shows a request 53 message.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

class UnapprovedCloseListener implements View.OnClickListener {

    final UnapprovedMembersErrorCallback callback;

    UnapprovedCloseListener(UnapprovedMembersErrorCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.finish();
    }

}
